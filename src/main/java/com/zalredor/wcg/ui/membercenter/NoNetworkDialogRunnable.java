/*
 * Delayed task posted by InviteWebViewClient after a page error. Unless the activity is finishing,
 * it shows a non-cancelable notice from the no_network_retry string. The notice's only button goes
 * back through RetryDialogClickListener.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;

class NoNetworkDialogRunnable implements Runnable {

	final InviteWebViewClient owner;

	NoNetworkDialogRunnable(InviteWebViewClient inviteWebViewClient) {
		owner = inviteWebViewClient;
	}

	public void run() {
		// The user may have left the page during the delay.
		if (owner.activity.isFinishing()) {
			return;
		}
		new AlertDialogBuilder(owner.activity).create()
				.setMessage(owner.activity.getResources().getText(R.string.no_network_retry).toString())
				.setCancelable(false)
				.setTitle("\u63D0\u793A")
				.setPositiveButton("\u786E\u5B9A", new RetryDialogClickListener(this))
				.show();
	}
}
