/*
 * Handles the server's reply to binding a push token to the logged-in account.
 * XGPushRegisterCallback creates it with BindTokenResp.class once push registration succeeds.
 * onSuccessful casts the parsed reply and passes it to handleBindResult, and every outcome,
 * including a transport failure, is only logged and never shown to the user.
 */
package com.zalredor.wcg.ui.login;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.prefs.Logger;

import org.apache.http.Header;

class BindTokenCallback extends BaseCallback {

    final XGPushRegisterCallback pushCallback;

    BindTokenCallback(XGPushRegisterCallback callback, Class respClazz) {
        super(respClazz);
        pushCallback = callback;
    }

    public void handleBindResult(int statusCode, Header[] headers, BindTokenResp resp) {
        // A result of "fail" in any letter case counts as a failed bind and logs the server's msg
        // with it. Any other result text is logged as a success.
        if (resp.data.result.equalsIgnoreCase("fail")) {
            Logger.error("信鸽注册成功---信息绑定失败－" + resp.data.msg);
        } else {
            Logger.error("信鸽注册成功---信息绑定成功");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("信鸽注册成功---信息绑定失败");
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleBindResult(statusCode, headers, (BindTokenResp) response);
    }
}
