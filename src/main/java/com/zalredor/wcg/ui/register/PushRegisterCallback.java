/*
 * Receives the result of XG push registration for RegisterStepOneActivity. Failure is only logged.
 * On success, if UserDbManager reports a logged-in user, the returned data is sent as the token,
 * with an empty tag, to LoginRequests.bindToken, and BindTokenCallback logs the reply.
 */
package com.zalredor.wcg.ui.register;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGIOperateCallback;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.UserDbManager;

/**
 * 信鸽注册结果，已登录时绑定token
 */
class PushRegisterCallback implements XGIOperateCallback {

	final RegisterStepOneActivity activity;

	PushRegisterCallback(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Logger.error("信鸽注册失败");

	}

	@Override
	public void onSuccess(Object data, int flag) {
		Logger.error("信鸽注册成功");

		if (UserDbManager.getInstance().isLoggedIn()) {
			RequestParams params = new RequestParams();
			// String.valueOf turns null data into the text null.
			params.put("token", String.valueOf(data));
			params.put("tag", "");

			LoginRequests.bindToken(activity, params,
					new BindTokenCallback(this, BindTokenResp.class));
		}

	}

}
