/*
 * Negative button of the HF prompt from OpenHFDialogListener; its click runs no code of its own.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

class ThinkLaterListener implements View.OnClickListener{

	final OpenHFDialogListener parentListener;

	ThinkLaterListener(OpenHFDialogListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		
	}

}
