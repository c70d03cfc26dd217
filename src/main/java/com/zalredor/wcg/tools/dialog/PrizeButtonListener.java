package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Dismisses the dialog first and then runs the caller's listener.
 */
class PrizeButtonListener implements View.OnClickListener {

	final PrizeDialog dialog;

	final View.OnClickListener listener;

	PrizeButtonListener(PrizeDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dialog.dismiss();
		listener.onClick(view);
	}
}
