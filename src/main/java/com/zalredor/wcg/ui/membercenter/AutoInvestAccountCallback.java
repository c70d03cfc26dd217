/*
 * Handles the account-info reply for the auto-invest screen. onSuccessful casts the reply to
 * AccountInfoResp and passes it to handleAccountInfo. That method stores the reply on the
 * activity, saves it through UserDbManager and shows the available balance. The auto_tender_plan
 * flag then either ends on the enable form or asks the activity to load the plan details. A
 * network failure only shows a toast.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class AutoInvestAccountCallback extends BaseCallback {

    final AutoInvestActivity activity;

    AutoInvestAccountCallback(AutoInvestActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleAccountInfo(int statusCode, Header[] headers, AccountInfoResp respResult) {
        // A "fail" result, in any letter case, shows the server message and returns. The
        // activity's accountInfo, the database and the views are left as they were.
        if (respResult.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, respResult.data.msg);
            return;
        }
        // Stored first because the balance and the flag below are read back through
        // activity.accountInfo rather than from respResult.
        this.activity.accountInfo = respResult;
        UserDbManager.saveAccountInfo(respResult);
        this.activity.balanceText.setText(this.activity.accountInfo.data.content.acct_avl_money);
        // auto_tender_plan 1 hides the close section and labels the button for enabling.
        if (this.activity.accountInfo.data.content.auto_tender_plan == 1) {
            this.activity.closeLayout.setVisibility(View.GONE);
            this.activity.openButton.setText("开启自动投标");
            BaseFragmentActivity.instance.dismissLoading();
            return;
        }
        // Any other value shows the close section and goes on to load the plan details. Loading is
        // not dismissed on this branch.
        this.activity.closeLayout.setVisibility(View.VISIBLE);
        this.activity.loadAutoInvestInfo();
    }

    /**
     * Does nothing, so on a network failure or a "fail" result this callback dismisses no loading
     * indicator.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(this.activity, error);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleAccountInfo(statusCode, headers, (AccountInfoResp) response);
    }
}
