/*
 * WebView client for the quick-recharge notice page. Returning false from shouldOverrideUrlLoading
 * lets the WebView itself load every link it is asked to follow.
 */
package com.zalredor.wcg.ui.membercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class QuickRechargeWebViewClient extends WebViewClient {
	final QuickRechargeNoticeActivity activity;

	QuickRechargeWebViewClient(QuickRechargeNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

}
