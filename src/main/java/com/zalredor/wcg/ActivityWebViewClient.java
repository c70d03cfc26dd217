/*
 * Sends each URL the WebView is about to follow to NativeRouter, and lets the WebView load it only
 * when the router returns 0.
 */
package com.zalredor.wcg;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.prefs.NativeRouter;

class ActivityWebViewClient extends WebViewClient {

	final TestActivity activity;

	ActivityWebViewClient(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isAppUrl = false;
		// Both 1 and -1 make this method return true, so the WebView skips the link; 0 or any
		// other code, such as 2, leaves isAppUrl false and the page loads.
		int result = NativeRouter.getInstance().handleAppParams(activity, url);
		// 返回 true 时 WebView 不再加载该链接
		if (result == 0) {
			isAppUrl = false;
		} else if (result == 1) {
			isAppUrl = true;
		} else if (result == -1) {
			isAppUrl = true;
		}
		return isAppUrl;
	}
}
