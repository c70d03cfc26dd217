package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class SafeCenterClickListener implements View.OnClickListener {
	final SafeCenterActivity safeCenterActivity;

	SafeCenterClickListener(SafeCenterActivity a) {
		safeCenterActivity = a;
	}

	/**
	 * The clicked view is ignored; every click calls returnToMain.
	 */
	@Override
	public void onClick(View v) {
		safeCenterActivity.returnToMain();
	}
}
