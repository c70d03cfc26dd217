/*
 * Adds two WebView helpers to BaseFragmentActivity. getTabIndex maps six fixed in-page addresses
 * to numbers 1 to 6. disableZoomControls turns off the on-screen zoom controls through reflection.
 */
package com.zalredor.wcg.Base;

import android.os.Bundle;
import android.webkit.WebSettings;

import java.lang.reflect.Method;

public class BaseWebViewFragementActivity extends BaseFragmentActivity {

	/**
	 * 根据页面内跳转地址返回对应的编号，未知地址返回-1
	 *
	 * @param url
	 * @return
	 */
	public int getTabIndex(String url) {
		if (url.equalsIgnoreCase("http://mbcenter/")) {
			return 1;
		} else if (url.equalsIgnoreCase("http://invest/")) {
			return 2;
		} else if (url.equalsIgnoreCase("http://credit/")) {
			return 3;
		} else if (url.equalsIgnoreCase("http://home/")) {
			return 4;
		} else if (url.equalsIgnoreCase("http://return/")) {
			return 5;
		} else if (url.equalsIgnoreCase("http://mobile/")) {
			return 6;
		}
		return -1;
	}

	public void disableZoomControls(WebSettings webSettings, Object... arg) {
		// 通过反射调用setDisplayZoomControls(false)，该方法不一定存在
		Class<?> webSettingClass = webSettings.getClass();
		try {
			Class[] argTypes = new Class[arg.length];
			for (int i = 0, count = arg.length; i < count; i++) {
				argTypes[i] = arg[i].getClass();
			}
			// Searches only public methods by name; the first match is called with false and the
			// search ends, and if none exists nothing changes.
			Method[] methods = webSettingClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals("setDisplayZoomControls")) {
					try {
						methods[i].invoke(webSettings, false);
					} catch (Exception ex) {
						// A failed call is printed and not rethrown.
						ex.printStackTrace();
					}
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
