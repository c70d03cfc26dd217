/*
 * Delayed task that opens the share panel through the shareController of the listener's
 * InviteWebviewActivity.
 */
package com.zalredor.wcg.ui.membercenter;

class OpenShareRunnable implements Runnable {

	final InviteShareClickListener owner;

	OpenShareRunnable(InviteShareClickListener listener) {
		owner = listener;
	}

	public void run() {
		owner.activity.shareController.openShare(owner.activity, false);
	}
}
