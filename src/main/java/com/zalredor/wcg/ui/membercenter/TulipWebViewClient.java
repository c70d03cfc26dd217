/*
 * WebView client for TulipWebViewActivity that shows a bundled error page and a delayed retry
 * dialog on load failures, and passes callback urls to bindCode.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TulipWebViewClient extends WebViewClient {

	final TulipWebViewActivity activity;

	TulipWebViewClient(TulipWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		activity.webView.loadUrl("file:///android_asset/error.html");
		new Handler().postDelayed(new TulipRetryDialogRunnable(this), 1000L);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// A url containing the callback address goes to bindCode but is still loaded, since this
		// method returns false for every url.
		if (!TextUtils.isEmpty(url) && url.contains("http://apiout.example/yjx/api/callback")) {
			activity.bindCode(url);
		}
		return false;
	}
}
