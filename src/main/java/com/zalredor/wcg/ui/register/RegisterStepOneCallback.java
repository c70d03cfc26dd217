/*
 * Handles the server reply to the step-one registration request for RegisterStepOneActivity. A
 * fail result or a transport error is toasted. Success stores a new UserInfo built from the
 * username and the returned token and expiry, starts push registration, then opens
 * RegisterStepThreeActivity. onComplete closes the loading dialog.
 */
package com.zalredor.wcg.ui.register;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.UserInfo;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

import org.apache.http.Header;

/**
 * 提交手机号
 */
class RegisterStepOneCallback extends
		BaseCallback {
	final RegisterStepOneActivity activity;
	/**
	 * The stored user takes its name from this field, not from the reply.
	 */
	final String username;

	RegisterStepOneCallback(RegisterStepOneActivity activity,
			Class<RegResultResp> respClass, String username) {
		super(respClass);
		this.activity = activity;
		this.username = username;
	}

	public void onRegisterResult(int statusCode, Header[] headers,
			RegResultResp result) {

		if (result.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToastWithDuration(activity, result.data.msg,Toast.LENGTH_LONG);
		} else {
			UserInfo user = new UserInfo();
			user.username = username.trim();
			user.expiredTime = result.data.content.expiredtime.trim();
			user.token = result.data.content.token.trim();
			// The user is saved before registerPush, so the push callback's isLoggedIn check finds
			// it when deciding whether to bind the token.
			UserDbManager.getInstance().setUser(user);
			// register push
			activity.registerPush(username);

			Intent intent = new Intent();
			intent.setClass(activity, RegisterStepThreeActivity.class);
			activity.startActivity(intent);
		}

	}

	@Override
	public void onComplete() {
		BaseFragmentActivity.instance.dismissLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String error,
			Throwable throwable) {
		ToastUtils.showToastWithDuration(activity, error,Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		onRegisterResult(statusCode, headers, (RegResultResp) response);
	}
}
