/*
 * Dismisses its dialog on a button click, leaving the update manager's download flag and state
 * untouched.
 */
package com.zalredor.wcg.ui.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final UpdateManager updater;

	DismissClickListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
