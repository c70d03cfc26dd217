/*
 * Back button handler that closes RegisterStepOneActivity by passing the activity to its own
 * closeActivity.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

class RegisterStepOneBackListener implements View.OnClickListener {
	final RegisterStepOneActivity activity;

	RegisterStepOneBackListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity(activity);
	}

}
