/*
 * On the update dialog's download button, closes that dialog and opens the manager's progress
 * dialog, passing along the forced-update flag this listener was built with.
 */
package com.zalredor.wcg.ui.update;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateManager updater;
	final boolean forceUpdate;

	DownloadClickListener(UpdateManager updater, boolean isForceUpdate) {
		this.updater = updater;
		forceUpdate = isForceUpdate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消当前Dialog
		dialog.dismiss();
		// 显示下载进度
		updater.showProgressDialog(forceUpdate);
	}

}
