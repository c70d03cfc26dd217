package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Runs the caller's listener, when there is one; the dialog builder dismisses the dialog after it.
 */
class ShareBuilderClickListener implements View.OnClickListener {
	final View.OnClickListener listener;

	ShareBuilderClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(view);
		}
	}
}
