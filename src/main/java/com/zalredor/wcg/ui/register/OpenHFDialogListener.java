/*
 * Click handler on RegisterStepThreeActivity that opens a non-cancelable HF prompt. Its positive
 * button, ConfirmOpenHFListener, returns to the main screen; its negative button,
 * ThinkLaterListener, runs no code. Both child listeners reach the activity through this
 * listener's activity field.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;

/**
 * 开通汇付
 */
class OpenHFDialogListener implements View.OnClickListener {
	final RegisterStepThreeActivity activity;

	OpenHFDialogListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		new AlertDialogBuilder(activity).create()
				.setTitle(activity.getString(R.string.dialog_title_tip))
				.setMessage(activity.getString(R.string.dialog_msg_kaitonghf))
				.setPositiveButton(activity.getString(R.string.dialog_btn_ok),new ConfirmOpenHFListener(this))
				.setNegativeButton(activity.getString(R.string.dialog_btn_think),new ThinkLaterListener(this))
				.setCancelable(false).show();
	

	}
}
