/*
 * When the dialog is cancelled, dismisses it and raises the manager's cancel flag, which ends the
 * download loop after its current chunk.
 */
package com.zalredor.wcg.ui.update;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final UpdateManager updater;

	DownloadCancelListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		// 设置退出标识
		updater.downloadCancelled = true;

	}
}
