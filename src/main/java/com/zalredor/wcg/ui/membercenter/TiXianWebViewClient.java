/*
 * WebView client for TiXianWebViewActivity that watches page loads and intercepts two kinds of
 * links. After each page finishes it sets fromType to 1 when the page host occurs within
 * ApiUrls.baseUrl. In shouldOverrideUrlLoading the activity's getTabIndex maps the url to a
 * number: 4 returns to MainActivity's first tab, 6 tries a phone call, and any other value lets
 * the WebView load the url.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;

class TiXianWebViewClient extends WebViewClient {

	final TiXianWebViewActivity activity;

	TiXianWebViewClient(TiXianWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		URL pageUrl;
		try {
			pageUrl = new URL(url);
			// indexOf is a substring test, so any host contained in baseUrl matches; this method
			// only sets fromType to 1, never back.
			if (ApiUrls.baseUrl.indexOf(pageUrl.getHost()) >= 0) {
				activity.fromType = 1;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.getTabIndex(url) == 4) {
			Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
			// The tab switch happens only when the bottom of the ActivityStack is MainActivity;
			// the link is consumed with true either way.
			if(bottomActivity.getClass().getName().equals(MainActivity.class.getName())){
				MainActivity mainActivity = ((MainActivity)bottomActivity);
				if (mainActivity!=null) {
					mainActivity.switchTab(0,0);
					ActivityStack.getInstance().finishActivitiesToMain();
				}
			}
			return true;
		} else if (activity.getTabIndex(url) == 6) {
			boolean canCall = true;
			// The call starts only if CALL_PHONE is granted and some activity can handle
			// ACTION_CALL; each missing condition gets its own toast.
			if (activity.getPackageManager().checkPermission("android.permission.CALL_PHONE", activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				canCall = false;
			}
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
			if (IntentUtil.isIntentAvailable(activity, intent)) {
				if (canCall)
					activity.startActivity(intent);
				else
					ToastUtils.showToast(activity, "没有拨号权限");
			} else
				ToastUtils.showToast(activity, "请插入手机卡");
			return true;
		}
		return false;
	}
}
