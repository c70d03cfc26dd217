/*
 * Click handler that leaves the safe-center screen by calling returnToMain on the activity it
 * holds.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class SafeCenterClickListener implements View.OnClickListener {
	final SafeCenterActivity safeCenterActivity;

	SafeCenterClickListener(SafeCenterActivity activity) {
		safeCenterActivity = activity;
	}

	@Override
	public void onClick(View v) {
		safeCenterActivity.returnToMain();
	}
}
