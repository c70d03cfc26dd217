/*
 * Dialog button handler that closes the activity held by the TulipBindResultCallback, by calling
 * closeActivity on that activity with itself as argument.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class BindCancelDialogClickListener implements View.OnClickListener {

	final TulipBindResultCallback parent;

	BindCancelDialogClickListener(TulipBindResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.closeActivity(parent.activity);
	}
}
