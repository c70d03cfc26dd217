package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Cancel in the already-bound dialog: closes the bind page.
 */
class BindCancelClickListener implements View.OnClickListener {

	final TulipBindCallback2 parent;

	BindCancelClickListener(TulipBindCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.closeActivity(parent.activity);
	}
}
