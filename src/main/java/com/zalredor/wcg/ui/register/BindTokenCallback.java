/*
 * Handles the server reply to the push-token bind request that PushRegisterCallback sends once
 * push registration succeeds and a user is logged in. Every outcome, success included, is only
 * written to the error log, and nothing is shown to the user.
 */
package com.zalredor.wcg.ui.register;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.prefs.Logger;

import org.apache.http.Header;

/**
 * 信息绑定
 */
class BindTokenCallback extends
		BaseCallback {
	final PushRegisterCallback parentCallback;

	BindTokenCallback(PushRegisterCallback parentCallback,
			Class<BindTokenResp> respClass) {
		super(respClass);
		this.parentCallback = parentCallback;
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {
		Logger.error("信鸽注册成功---信息绑定失败");
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		onBindTokenResult(statusCode, headers, (BindTokenResp) response);
	}

	public void onBindTokenResult(int statusCode, Header[] headers, BindTokenResp result) {
		// FAIL or Fail also take the failure branch, since the compare ignores case; any other
		// result value is logged as a successful bind.
		if (result.data.result.equalsIgnoreCase("fail")) {
			Logger.error("信鸽注册成功---信息绑定失败－" + result.data.msg);
		} else {
			Logger.error("信鸽注册成功---信息绑定成功");
		}
	}

}
