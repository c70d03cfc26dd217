/*
 * Handles the account-info response for MainActivity: a failure or a "fail" result shows a toast,
 * while success stores the response on the activity and through UserDbManager, registers push with
 * the username and then calls checkAccountBlacklist. Push registration also runs when the request
 * fails, with an empty string.
 */
package com.zalredor.wcg.ui;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

import org.apache.http.Header;

class AccountInfoCallback extends BaseCallback {
    final MainActivity activity;

    AccountInfoCallback(MainActivity activity, Class klass) {
        super(klass);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content,
                          Throwable error) {
        ToastUtils.showToast(activity, content);
        activity.registerPush("");
    }

    public void handleAccountInfo(int statusCode, Header[] headers,
                                  AccountInfoResp resp) {
        // "fail" is matched ignoring case; any other result value is treated as success.
        if (resp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(activity, resp.data.msg);
        } else {
            activity.accountInfo = resp;
            UserDbManager.saveAccountInfo(resp);
            activity.registerPush(resp.data.content.username);
            activity.checkAccountBlacklist();
        }
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object resp) {
        handleAccountInfo(statusCode, headers, (AccountInfoResp) resp);
    }
}
