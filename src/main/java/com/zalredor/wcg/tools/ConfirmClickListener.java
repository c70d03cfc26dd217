/*
 * Forwards the click to the caller's listener, then dismisses the builder's dialog; a null
 * listener would fail before the dismiss.
 */
package com.zalredor.wcg.tools;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final AlertDialogBuilder dialogBuilder;
	
	final View.OnClickListener listener;
	
	ConfirmClickListener(AlertDialogBuilder dialogBuilder,View.OnClickListener listener) {
		this.dialogBuilder = dialogBuilder;
		this.listener = listener;
	}

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        dialogBuilder.dialog.dismiss();
    }
}
