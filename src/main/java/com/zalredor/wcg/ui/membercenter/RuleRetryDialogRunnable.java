/*
 * Posted by RuleWebViewClient one second after a load error, it shows a no-network dialog over
 * TulipExchangeRuleWebView whose only button calls goBackToMain.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;

class RuleRetryDialogRunnable implements Runnable {

	final RuleWebViewClient parent;

	RuleRetryDialogRunnable(RuleWebViewClient parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// The user may have left the page during the delay.
		if (parent.activity.isFinishing()) {
			return;
		}
		// setCancelable(false) keeps the dialog up until the button is pressed, so leaving the
		// page is the only way out.
		new AlertDialogBuilder(parent.activity).create()
				.setMessage(parent.activity.getResources().getText(R.string.no_network_retry).toString())
				.setCancelable(false).setTitle("提示")
				.setPositiveButton("确定", new RuleRetryDialogClickListener(this)).show();
	}
}
