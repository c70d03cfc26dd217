/*
 * Shows or hides pleaseCodeLayout with the activity's show and hide animations as the checkbox
 * toggles.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;
import android.widget.CompoundButton;

class PleaseCodeToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterStepOneActivity activity;

	PleaseCodeToggleListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The layout is made visible before its show animation starts, so the animation has a
			// visible view to draw.
			activity.pleaseCodeLayout.setVisibility(View.VISIBLE);
			activity.pleaseCodeLayout.startAnimation(activity.pleaseCodeShowAnim);
		} else {
			activity.pleaseCodeLayout.startAnimation(activity.pleaseCodeHideAnim);
			activity.pleaseCodeLayout.setVisibility(View.INVISIBLE);
		}
	}

}
