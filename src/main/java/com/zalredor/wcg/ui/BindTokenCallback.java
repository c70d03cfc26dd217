/*
 * Handles the server's reply to the push-token bind request that PushRegisterCallback sends after
 * push registration succeeds. The class given to the constructor goes to BaseCallback, and
 * onSuccessful casts its response to BindTokenResp before handing it to handleBindToken. Both
 * outcomes are only logged, so nothing else here depends on the result.
 */
package com.zalredor.wcg.ui;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.prefs.Logger;

import org.apache.http.Header;

/**
 * Represents an asynchronous bind token task, used to bind the push token to
 * account
 *
 */
class BindTokenCallback extends BaseCallback {

    final PushRegisterCallback pushCallback;

    BindTokenCallback(PushRegisterCallback pushCallback, Class clazz) {
        super(clazz);
        this.pushCallback = pushCallback;
    }

    public void handleBindToken(int statusCode, Header[] headers, BindTokenResp resp) {
        // A result of "fail", in any letter case, counts as an error and any other value counts as
        // success; resp.data.result must be non-null or this line throws.
        boolean hasError = resp.data.result.equalsIgnoreCase("fail");
        if (hasError) {
            Logger.error("信鸽注册成功---信息绑定失败－" + resp.data.msg);
        } else {
            Logger.error("信鸽注册成功---信息绑定成功");
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // Transport or HTTP failures are logged like a "fail" result but carry no server message.
        Logger.error("信鸽注册成功---信息绑定失败");

    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object resp) {
        handleBindToken(statusCode, headers, (BindTokenResp) resp);
    }
}
