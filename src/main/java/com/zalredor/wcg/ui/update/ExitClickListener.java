/*
 * On the exit button, dismisses the dialog and sets the cancel flag that stops the download loop;
 * for a forced update it also asks the shared activity stack to finish all activities.
 */
package com.zalredor.wcg.ui.update;

import android.content.DialogInterface;

import com.zalredor.wcg.Base.ActivityStack;

class ExitClickListener implements DialogInterface.OnClickListener {
	final UpdateManager updater;
	final boolean forceUpdate;

	ExitClickListener(UpdateManager updater, boolean isForceUpdate) {
		this.updater = updater;
		forceUpdate = isForceUpdate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 设置退出标识
		updater.downloadCancelled = true;
		// 强制升级退出时，退出所有界面
		if (forceUpdate) {
			ActivityStack.getInstance().finishAllActivities();
		}
	}
}
