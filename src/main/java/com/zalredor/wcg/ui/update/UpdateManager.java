package com.zalredor.wcg.ui.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.api.UpdateRequests;
import com.zalredor.wcg.net.response.update.UpdateVersionResp;

import java.io.File;

/**
 * App update: asks the server for the newest version, offers it in a dialog, downloads the APK
 * with DownloadTask while a progress dialog shows UpdateHandler's updates, then opens the
 * installer. Field names are the ones the helpers of this package use.
 */
public class UpdateManager {

	private static UpdateManager instance;

	Context context;
	int currentVersionCode;
	UpdateVersionResp versionResp;
	/** 下载地址 */
	String downloadUrl;
	/** 升级内容 */
	String updateMessage;
	/** 下载目录 */
	String downloadDir;
	String apkPath;
	/** 临时文件路径 */
	String tmpPath;
	/** 文件总大小 */
	String totalSize;
	/** 已下载大小 */
	String downloadedSize;
	int progress;
	boolean downloadCancelled;
	Handler handler = new UpdateHandler(this);
	Dialog progressDialog;
	ProgressBar progressBar;
	TextView progressText;

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * Reads the installed versionCode, then asks the server; UpdateVersionCallback shows the
	 * dialog when the server has a newer one. The context must be an activity, which hosts the
	 * dialogs.
	 */
	public void checkUpdate(Context context, boolean manual) {
		this.context = context;
		try {
			currentVersionCode = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		UpdateRequests.checkUpdate(context, new RequestParams(),
				new UpdateVersionCallback(this, UpdateVersionResp.class));
	}

	/**
	 * A forced update can only be taken or the app left.
	 */
	void showUpdateDialog(boolean force) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发现新版本");
		builder.setMessage(updateMessage);
		builder.setPositiveButton("立即更新", new DownloadClickListener(this, force));
		if (force) {
			builder.setNegativeButton("退出", new ExitClickListener(this, true));
		} else {
			builder.setNegativeButton("以后再说", new DismissClickListener(this));
		}
		builder.setCancelable(!force);
		builder.show();
	}

	void showProgressDialog(boolean force) {
		downloadCancelled = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The views take the dialog's theme, so that the text reads on its background.
		Context themed = builder.getContext();
		LinearLayout layout = new LinearLayout(themed);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(themed, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressText = new TextView(themed);
		layout.addView(progressBar);
		layout.addView(progressText);

		builder.setTitle("正在下载");
		builder.setView(layout);
		builder.setNegativeButton("取消", new ExitClickListener(this, force));
		progressDialog = builder.create();
		progressDialog.setCancelable(!force);
		progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.show();

		new Thread(new DownloadTask(this)).start();
	}

	void installApk() {
		File apkFile = new File(apkPath);
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
