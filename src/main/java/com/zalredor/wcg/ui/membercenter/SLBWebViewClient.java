/*
 * Keeps navigation inside the same WebView. Each requested URL is loaded into the view and true is
 * returned, so the host handles the load itself.
 */
package com.zalredor.wcg.ui.membercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SLBWebViewClient extends WebViewClient {
	final SLBWebViewActivity webActivity;

	SLBWebViewClient(SLBWebViewActivity activity) {
		webActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
