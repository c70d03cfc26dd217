/*
 * Confirm button of the no-network dialog shown by RuleRetryDialogRunnable; it leaves the rule
 * page through goBackToMain on TulipExchangeRuleWebView.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class RuleRetryDialogClickListener implements View.OnClickListener {

	final RuleRetryDialogRunnable parent;

	RuleRetryDialogClickListener(RuleRetryDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.parent.activity.goBackToMain();
	}
}
