/*
 * Button listener for the no-network dialog. It reaches InviteWebviewActivity through its runnable
 * and that runnable's client, then calls handleBack.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class RetryDialogClickListener implements View.OnClickListener {

	final NoNetworkDialogRunnable owner;

	RetryDialogClickListener(NoNetworkDialogRunnable runnable) {
		owner = runnable;
	}

	public void onClick(View view) {
		owner.owner.activity.handleBack();
	}
}
