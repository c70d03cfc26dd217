/*
 * Applies DownloadTask's message codes to the views: 1 copies the manager's progress and size
 * strings into the bar and text, 2 closes the progress dialog and installs, and 0 closes it and
 * shows a storage warning toast.
 */
package com.zalredor.wcg.ui.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {

	final UpdateManager updater;

	UpdateHandler(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 下载中
		case 1:
			// 更新进度
			updater.progressBar.setProgress(updater.progress);
			// 更新文本内容
			updater.progressText.setText(updater.downloadedSize + "/"
					+ updater.totalSize);
			break;
		// 下载结束
		case 2:
			// 关闭进度对话框
			updater.progressDialog.dismiss();
			updater.installApk();
			break;
		// 下载失败
		case 0:
			updater.progressDialog.dismiss();
			// 没有检测到SD卡或下载出错，则弹出提示
			Toast.makeText(updater.context,
					"无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
