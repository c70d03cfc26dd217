package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Click handler that leaves the rules page via goBackToMain().
 */
class RuleWebViewBackListener implements View.OnClickListener {

	final TulipExchangeRuleWebView view;

	RuleWebViewBackListener(TulipExchangeRuleWebView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.goBackToMain();
	}
}
