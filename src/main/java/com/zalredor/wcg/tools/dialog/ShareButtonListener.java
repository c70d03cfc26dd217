package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Hands a click of the share or cancel button to the dialog's listener, if one is set.
 */
class ShareButtonListener implements View.OnClickListener {

	final ShareDialog dialog;

	final boolean share;

	ShareButtonListener(ShareDialog dialog, boolean share) {
		this.dialog = dialog;
		this.share = share;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener == null) {
			dialog.dismiss();
		} else if (share) {
			dialog.listener.onShare();
		} else {
			dialog.listener.onCancel();
		}
	}
}
