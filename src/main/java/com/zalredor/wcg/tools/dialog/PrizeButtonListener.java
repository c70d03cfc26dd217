package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Dismisses the dialog first and then runs the caller's listener.
 */
class PrizeButtonListener implements android.view.View.OnClickListener {

	final PrizeDialog dialog;

	final android.view.View.OnClickListener listener;

	PrizeButtonListener(PrizeDialog prizedialog, android.view.View.OnClickListener onclicklistener) {
		dialog = prizedialog;
		listener = onclicklistener;
	}

	@Override
	public void onClick(View view) {
		dialog.dialog.dismiss();
		listener.onClick(view);
	}
}
