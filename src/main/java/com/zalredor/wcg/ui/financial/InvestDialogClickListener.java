/*
 * Handles clicks for a CustomDialog shown from InvestActivity: a click on the attached view only
 * dismisses that dialog.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.tools.dialog.CustomDialog;

class InvestDialogClickListener implements View.OnClickListener {
	final CustomDialog dialog;
    final InvestActivity activity;

	InvestDialogClickListener(InvestActivity investActivity, CustomDialog customDialog) {
		this.activity = investActivity;
        this.dialog = customDialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
