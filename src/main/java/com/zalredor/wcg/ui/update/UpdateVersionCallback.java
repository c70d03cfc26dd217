/*
 * Handles the version-check response. On a "success" result it copies the response, download URL
 * and update text into the manager. It then compares the parsed version code with the installed
 * one. A newer version opens the update dialog, optional for type "2" and forced for type "3".
 * Other types, and failed requests, show nothing, because the failure and completion hooks are
 * empty.
 */
package com.zalredor.wcg.ui.update;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.update.UpdateVersionResp;

import org.apache.http.Header;

class UpdateVersionCallback extends BaseCallback {

	final UpdateManager updater;

	UpdateVersionCallback(UpdateManager updater, Class respClass) {
		super(respClass);
		this.updater = updater;
	}

	public void handleUpdateResponse(int statusCode, Header[] headers,
			UpdateVersionResp versionResp) {
		if (versionResp.data.result.equalsIgnoreCase("success")) {
			// DownloadTask later reads this stored response to name the APK and temp files after
			// its version code.
			updater.versionResp = versionResp;
			String updateType = updater.versionResp.data.content.update_type;
			// 升级链接
			updater.downloadUrl = updater.versionResp.data.content.downloadurl;
			// 升级内容
			updater.updateMessage = updater.versionResp.data.content.update_content;
			// 最新版本
			int newVersionCode = Integer
					.valueOf(versionResp.data.content.version_code);
			// 有新版本
			if (updater.currentVersionCode < newVersionCode) {
				// 显示提示信息
				if (updateType.equalsIgnoreCase("2")) { // 建议升级
					updater.showUpdateDialog(false);
				} else if (updateType.equalsIgnoreCase("3")) { // 强制升级
					updater.showUpdateDialog(true);
				}
			}
		}

	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable error) {
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		handleUpdateResponse(statusCode, headers, (UpdateVersionResp) response);

	}

}
