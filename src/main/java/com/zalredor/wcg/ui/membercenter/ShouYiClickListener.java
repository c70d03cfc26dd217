/*
 * Click handler that calls goToMemberCenter on the earnings activity it was built with.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ShouYiClickListener implements View.OnClickListener {
	final ShouYiActivity shouYiActivity;

	ShouYiClickListener(ShouYiActivity activity) {
		shouYiActivity = activity;
	}

	@Override
	public void onClick(View v) {
		shouYiActivity.goToMemberCenter();
	}
}
