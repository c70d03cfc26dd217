/*
 * Handles the outcome of the account-information request for AccountManageActivity. onSuccessful
 * casts the response and passes it to handleAccountInfoResponse. A result of "fail", compared
 * without regard to case, shows the server message in a toast. Any other result saves the response
 * through UserDbManager, stores it on the activity and then calls loadAccountManageData. A
 * transport failure shows the error text, and onComplete does nothing.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

import org.apache.http.Header;

/**
 * 账户信息数据请求
 */
class AccountInfoCallback extends BaseCallback {

    final AccountManageActivity activity;

    AccountInfoCallback(AccountManageActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleAccountInfoResponse(int statusCode, Header[] headers, AccountInfoResp response) {
        if (response.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(activity, response.data.msg);
        else {
            UserDbManager.saveAccountInfo(response);
            activity.accountInfo = response;
            activity.loadAccountManageData();
        }
    }

    public void onComplete() {
    }

    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(activity, error);
    }

    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleAccountInfoResponse(statusCode, headers, (AccountInfoResp) response);
    }
}
