/*
 * Click handler that loads the TiXianWebViewActivity's tixianUrl into its webView again,
 * restarting the page load.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {

	final TiXianWebViewActivity activity;

	RetryLoadClickListener(TiXianWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl(activity.tixianUrl);
	}
}
