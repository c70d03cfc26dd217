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

    AccountInfoCallback(AccountManageActivity accountmanageactivity, Class class1) {
        super(class1);
        activity = accountmanageactivity;
    }

    /**
     * On success the response is saved through UserDbManager first. accountInfo is then set before
     * loadAccountManageData runs, so that call sees the new response.
     */
    public void handleAccountInfoResponse(int i, Header aheader[], AccountInfoResp accountinforesp) {
        if (accountinforesp.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(activity, accountinforesp.data.msg);
        else {
            UserDbManager.saveAccountInfo(accountinforesp);
            activity.accountInfo = accountinforesp;
            activity.loadAccountManageData();
        }
    }

    public void onComplete() {
    }

    /**
     * A network failure only shows a toast, and accountInfo keeps its previous value.
     */
    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
        ToastUtils.showToast(activity, s);
    }

    public void onSuccessful(int i, Header aheader[], Object obj) {
        AccountInfoResp accountinforesp = (AccountInfoResp) obj;
        handleAccountInfoResponse(i, aheader, accountinforesp);
    }
}
