package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Runs the caller's listener first and then dismisses the dialog.
 */
class ConfirmNegativeListener implements android.view.View.OnClickListener {
    
	final ConfirmDialog dialog;
	final android.view.View.OnClickListener listener;

    ConfirmNegativeListener(ConfirmDialog confirmdialog, android.view.View.OnClickListener onclicklistener) {
        dialog = confirmdialog;
        listener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
