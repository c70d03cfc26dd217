package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Runs the caller's listener, when there is one, and then dismisses the builder's dialog.
 */
class ShareBuilderClickListener implements android.view.View.OnClickListener {

	final ShareDialogBuilder builder;

	final android.view.View.OnClickListener listener;

	ShareBuilderClickListener(ShareDialogBuilder sharedialogbuilder, android.view.View.OnClickListener onclicklistener) {
		builder = sharedialogbuilder;
		listener = onclicklistener;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(view);
		}
		builder.dialog.dismiss();
	}
}
