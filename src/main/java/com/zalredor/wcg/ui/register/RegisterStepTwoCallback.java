/*
 * Handles the server reply to the step-two username and password request from
 * RegisterStepTwoActivity. A fail result or a transport error is shown as a long toast. Success
 * saves a UserInfo built from the typed username and the returned token and expiry, registers
 * push, and opens RegisterStepThreeActivity. onComplete dismisses the loading dialog that submit
 * showed.
 */
package com.zalredor.wcg.ui.register;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.UserInfo;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegTwoResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

import org.apache.http.Header;

/**
 * 客户端设置用户名,密码
 */
class RegisterStepTwoCallback extends
		BaseCallback {
	final RegisterStepTwoActivity activity;
	/**
	 * The username typed at step two, as passed by submit.
	 */
	final String username;

	RegisterStepTwoCallback(RegisterStepTwoActivity activity,
			Class<RegTwoResultResp> respClass, String username) {
		super(respClass);
		this.activity = activity;
		this.username = username;
	}

	public void onRegisterTwoResult(int statusCode, Header[] headers,
			RegTwoResultResp result) {

		if (result.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToastWithDuration(activity, result.data.msg,Toast.LENGTH_LONG);
		} else {
			UserInfo user = new UserInfo();
			// submit already trimmed the name, so this trim changes nothing for that caller.
			user.username = username.trim();
			user.expiredTime = result.data.content.expiredtime.trim();
			user.token = result.data.content.token.trim();
			// The user is saved before registerPush, so PushRegisterTwoCallback sees a logged-in
			// user and binds the push token.
			UserDbManager.getInstance().setUser(user);
			// register push
			activity.registerPush(username);
			Intent intent = new Intent();
			// 跳转到第三步页面
			intent.setClass(activity, RegisterStepThreeActivity.class);
			activity.startActivity(intent);

		}

	}

	@Override
	public void onComplete() {
		BaseFragmentActivity.instance.dismissLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String errorStr, Throwable throwable) {
		ToastUtils.showToastWithDuration(activity, errorStr,Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		onRegisterTwoResult(statusCode, headers, (RegTwoResultResp) response);
	}

}
