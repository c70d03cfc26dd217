/*
 * Downloads the new APK and reports to the UI through the manager's handler: message 1 after each
 * read, 2 once the finished temp file is renamed to the APK name, and 0 when no path exists or an
 * I/O error occurs. File names come from the version code in the stored response. The loop also
 * reads the cancel flag that the dialog listeners set.
 */
package com.zalredor.wcg.ui.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {

	final UpdateManager updater;

	DownloadTask(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		try {
			String apkName = "WCG_App_"
					+ updater.versionResp.data.content.version_code
					+ ".apk";
			String tmpName = "WCG_App_"
					+ updater.versionResp.data.content.version_code + ".tmp";
			// 判断SD卡是否挂载
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				// The app's own folder, where no other app can put an installer.
				updater.downloadDir = updater.context.getExternalFilesDir(null)
						.getAbsolutePath() + "/Update/";
				File file = new File(updater.downloadDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				updater.apkPath = updater.downloadDir + apkName;
				updater.tmpPath = updater.downloadDir + tmpName;
			}
			// If storage is not mounted, apkPath keeps the value it already had, so a null path
			// posts the failure message.
			if (updater.apkPath == null || updater.apkPath == "") {
				// 通知对话框关闭
				updater.handler.sendEmptyMessage(0);
				return;

			}
			// 输出临时下载文件
			File apkFile = new File(updater.apkPath);
			// Because the file name includes the version code, an APK left by an earlier completed
			// download is installed without any network request.
			if (!apkFile.exists()) {
				File tmpFile = new File(updater.tmpPath);
				FileOutputStream fos = new FileOutputStream(tmpFile);
				URL url = new URL(updater.downloadUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				// 获得文件长度
				int totalLength = conn.getContentLength();
				// 获得输入流
				InputStream is = conn.getInputStream();

				DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
				// 将文件长度给总存储量
				updater.totalSize = decimalFormat
						.format(totalLength / 1024f / 1024f) + "MB";
				int curLength = 0;
				// 每次获得的文件缓冲
				byte[] b = new byte[1024];
				// 读取出的字节数量
				int len = 0;
				// Cancellation is checked only after each write, so a cancelled download leaves a
				// partial .tmp file, which the next run truncates and rewrites.
				do {
					len = is.read(b);
					// read returns -1 at end of stream, so taking the max keeps the final count
					// from dropping.
					curLength += Math.max(len, 0);
					updater.downloadedSize = decimalFormat.format(curLength / 1024f
							/ 1024f) + "MB";
					// For example, 1,310,720 of 2,621,440 bytes gives "1.25MB" and progress 50.
					updater.progress = (int) ((float) curLength
							/ (float) totalLength * 100);
					updater.handler.sendEmptyMessage(1);
					// The complete message is sent only if the rename succeeds; otherwise the loop
					// just ends.
					if (len <= 0) {
						// 下载没有取消时进行安装
						if (tmpFile.renameTo(apkFile)) {
							// 下载完成
							updater.handler.sendEmptyMessage(2);
						}
						break;
					}
					fos.write(b, 0, len);
				} while ((!updater.downloadCancelled));
				// 关闭当前流
				fos.close();
				is.close();

			} else {
				updater.progressDialog.dismiss();
				updater.installApk();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(0);
		} catch (IOException e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(0);
		}
	}
}
