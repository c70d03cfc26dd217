/*
 * Receives the result of registering the device with the XG push service. On success it binds the
 * token the SDK returns to the account by sending it, with an empty tag, through
 * LoginRequests.bindToken, and BindTokenCallback logs the reply. A failed registration is only
 * logged.
 */
package com.zalredor.wcg.ui.login;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGIOperateCallback;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.UserDbManager;

class XGPushRegisterCallback implements XGIOperateCallback {

    final LoginActivity loginActivity;

    XGPushRegisterCallback(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Logger.error("信鸽注册失败");
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Logger.error("信鸽注册成功");
        // LoginResponseCallback saves the user before it starts registration, so on that path this
        // check passes. With no logged-in user, nothing is sent.
        if (UserDbManager.getInstance().isLoggedIn()) {
            RequestParams params = new RequestParams();
            // String.valueOf turns a null data into the text "null" rather than throwing.
            params.put("token", String.valueOf(data));
            params.put("tag", "");
            LoginRequests.bindToken(loginActivity, params, new BindTokenCallback(this, BindTokenResp.class));
        }
    }
}
