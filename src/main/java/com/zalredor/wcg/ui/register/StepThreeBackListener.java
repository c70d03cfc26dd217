/*
 * Back handler for RegisterStepThreeActivity that skips the earlier steps by finishing activities
 * back to the main screen.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

class StepThreeBackListener implements View.OnClickListener {
	final RegisterStepThreeActivity activity;

	StepThreeBackListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishActivitiesToMain();
	}

}
