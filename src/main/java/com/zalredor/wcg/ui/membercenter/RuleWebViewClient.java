/*
 * WebView client for the exchange rule page: on a load error it swaps in a bundled error page and
 * schedules the retry dialog.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RuleWebViewClient extends WebViewClient {

	final TulipExchangeRuleWebView activity;

	RuleWebViewClient(TulipExchangeRuleWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		activity.webView.loadUrl("file:///android_asset/error.html");
		// The Handler belongs to the calling thread, so the dialog is posted one second after the
		// error page starts loading.
		new Handler().postDelayed(new RuleRetryDialogRunnable(this), 1000L);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Returning false lets the WebView load every link itself.
		return false;
	}
}
