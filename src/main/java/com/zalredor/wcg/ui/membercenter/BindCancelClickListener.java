/*
 * Click handler that closes the activity held by the TulipBindResultCallback that created it, by
 * passing that activity to its own closeActivity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class BindCancelClickListener implements View.OnClickListener {

	final TulipBindResultCallback parent;

	BindCancelClickListener(TulipBindResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.closeActivity(parent.activity);
	}
}
