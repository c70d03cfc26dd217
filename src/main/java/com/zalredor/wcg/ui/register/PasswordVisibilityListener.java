/*
 * Toggles whether RegisterStepOneActivity's password field shows its text, by swapping the field's
 * input type whenever the attached checkbox changes.
 */
package com.zalredor.wcg.ui.register;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterStepOneActivity activity;

	PasswordVisibilityListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			// Text class combined with the password variation brings back masked input.
			activity.pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}
