/*
 * Handles the reply to a verification-code request from RegisterStepOneActivity. A fail result or
 * a transport error is toasted with the default duration. Success starts a countdown on the send
 * button and recolours it, and CountdownFinishListener restores the colour when the countdown
 * ends. No loading dialog is dismissed here.
 */
package com.zalredor.wcg.ui.register;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.CountDownButtonHelper;

import org.apache.http.Header;

/**
 * 
 * 发送获取验证码
 *
 */
class VeriCodeCallback extends
		BaseCallback {
	final RegisterStepOneActivity activity;

	VeriCodeCallback(RegisterStepOneActivity activity,
			Class<RegVeriCodeResult> respClass) {
		super(respClass);
		this.activity = activity;
	}

	public void onVeriCodeResult(int statusCode, Header[] headers,
			RegVeriCodeResult result) {

		if (result.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToast(activity, result.data.msg);
		} else {
			// Each success builds a fresh helper over the same button, stores it in
			// activity.countDownButton and counts from AppConstants.countdownSeconds.
			activity.countDownButton = new CountDownButtonHelper(
					activity.sendVeriCodeButton, "重新发送",
					AppConstants.countdownSeconds, 1);
			activity.countDownButton
					.setOnFinishListener(new CountdownFinishListener(this));
			activity.countDownButton.start();
			// The colour is set after start; CountdownFinishListener switches it to forget_pwd
			// when the countdown ends.
			activity.sendVeriCodeButton.setTextColor(activity.getResources()
					.getColor(R.color.textview_tip));
		}

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String error,
			Throwable throwable) {
		ToastUtils.showToast(activity, error);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		onVeriCodeResult(statusCode, headers, (RegVeriCodeResult) response);
	}
}
