/*
 * Dismisses the builder's dialog on click; this is the fallback button's listener when no caller
 * listener exists.
 */
package com.zalredor.wcg.tools;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final AlertDialogBuilder dialogBuilder;
	
	DismissClickListener(AlertDialogBuilder dialogBuilder) {
		this.dialogBuilder = dialogBuilder;
	}

	@Override
	public void onClick(View v) {
		dialogBuilder.dialog.dismiss();
	}
}
