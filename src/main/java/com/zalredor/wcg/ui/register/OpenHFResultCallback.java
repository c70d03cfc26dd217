/*
 * Handles the server reply when RegisterStepThreeActivity asks to open HF. A fail result or a
 * transport error is shown as a long toast. Otherwise the returned open url is passed to
 * KaiTongHFWebViewActivity, whose web client and back listener take over from there.
 */
package com.zalredor.wcg.ui.register;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.OpenHFResultResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class OpenHFResultCallback extends
		BaseCallback {
	final RegisterStepThreeActivity activity;

	OpenHFResultCallback(RegisterStepThreeActivity activity,
			Class<OpenHFResultResp> respClass) {
		super(respClass);
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		// Dismisses the loading dialog through the static BaseFragmentActivity.instance rather
		// than through the activity field.
		BaseFragmentActivity.instance.dismissLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String errorStr, Throwable throwable) {
		ToastUtils.showToastWithDuration(activity, errorStr,Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		onOpenHFResult(statusCode, headers, (OpenHFResultResp) response);
	}

	public void onOpenHFResult(int statusCode, Header[] headers, OpenHFResultResp result) {
		if (result.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToastWithDuration(activity, result.data.msg,Toast.LENGTH_LONG);
		} else {
			// The url is trimmed before it is passed on; a null openurl throws here.
			String openUrl = result.data.content.openurl.trim();
			Intent intent = new Intent();
			intent.setClass(activity, KaiTongHFWebViewActivity.class);
			// 跳转到webview
			intent.putExtra("register_three_url", openUrl);
			activity.startActivity(intent);

		}

	}

}
