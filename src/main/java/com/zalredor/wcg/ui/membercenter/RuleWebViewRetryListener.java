package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Click handler that leaves the rules page via goBackToMain().
 */
class RuleWebViewRetryListener implements View.OnClickListener {

	final TulipExchangeRuleWebView view;

	RuleWebViewRetryListener(TulipExchangeRuleWebView view) {
		this.view = view;
	}

	@Override
	public void onClick(View arg0) {
		view.goBackToMain();
	}
}
