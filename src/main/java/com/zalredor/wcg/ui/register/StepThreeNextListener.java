package com.zalredor.wcg.ui.register;

import android.view.View;

class StepThreeNextListener implements View.OnClickListener {
	final RegisterStepThreeActivity activity;

	StepThreeNextListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves registration by calling finishActivitiesToMain on step three.
		activity.finishActivitiesToMain();
	}

}
