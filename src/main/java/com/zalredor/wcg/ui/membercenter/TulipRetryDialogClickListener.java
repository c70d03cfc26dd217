/*
 * Confirm button of the no-network dialog from TulipRetryDialogRunnable; it leaves the page
 * through exitPage on TulipWebViewActivity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class TulipRetryDialogClickListener implements View.OnClickListener {

	final TulipRetryDialogRunnable parent;

	TulipRetryDialogClickListener(TulipRetryDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.parent.activity.exitPage();
	}
}
