/*
 * Back button handler for TulipExchangeRuleWebView that calls its goBackToMain, the same exit the
 * no-network dialog uses.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class RuleWebViewBackListener implements View.OnClickListener {

	final TulipExchangeRuleWebView activity;

	RuleWebViewBackListener(TulipExchangeRuleWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBackToMain();
	}
}
