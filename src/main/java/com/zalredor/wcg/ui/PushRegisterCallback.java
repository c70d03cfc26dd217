/*
 * Receives the outcome of registerPush. On success, and only for a logged-in user, it sends the
 * registration data as "token" through LoginRequests.bindToken, and BindTokenCallback logs the
 * result; a failure is only logged.
 */
package com.zalredor.wcg.ui;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGIOperateCallback;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.UserDbManager;

/**
 * 信鸽推送注册回调
 *
 */
class PushRegisterCallback implements XGIOperateCallback {

    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFail(Object data, int errCode, String msg) {
        Logger.error("信鸽注册失败");
    }

    @Override
    public void onSuccess(Object data, int arg1) {
        Logger.error("信鸽注册成功");
        if (UserDbManager.getInstance().isLoggedIn()) {
            RequestParams params = new RequestParams();
            // data is turned into text with String.valueOf, and an empty tag is sent whatever tag
            // was used to register.
            params.put("token", String.valueOf(data));
            params.put("tag", "");
            LoginRequests.bindToken(activity, params, new BindTokenCallback(this, BindTokenResp.class));
        }
    }
}
