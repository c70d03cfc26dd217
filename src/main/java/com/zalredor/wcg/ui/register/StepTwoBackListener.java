/*
 * Installed by RegisterStepTwoActivity on its title's right button; a click closes that activity
 * through closeActivity.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

/**
 * 
 * 返回关闭页面
 *
 */
class StepTwoBackListener implements View.OnClickListener {
	final RegisterStepTwoActivity activity;
	
	StepTwoBackListener(RegisterStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity(activity);
		
	}

}
