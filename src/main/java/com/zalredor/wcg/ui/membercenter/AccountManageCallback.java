/*
 * Handles the reply to an account-info request for AccountManageActivity. onSuccessful casts the
 * parsed object to AccountManageResp and passes it to handleResponse. handleResponse either shows
 * the server's message or builds an AccountInfoAdapter from the activity's accountInfo and the
 * returned content. onComplete dismisses the shared loading dialog, and onFailure shows the
 * failure text it was given.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountManageResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.membercenter.adapter.AccountInfoAdapter;

import org.apache.http.Header;

class AccountManageCallback extends BaseCallback {
    final AccountManageActivity activity;

    AccountManageCallback(AccountManageActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleResponse(int statusCode, Header[] headers, AccountManageResp response) {
        // result is compared without regard to case, so "FAIL" also counts as failure; any other
        // value is taken as success, and a null result throws here.
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, response.data.msg);
        } else {
            // A new adapter replaces the previous one on each successful reply instead of updating
            // it.
            this.activity.accountAdapter = new AccountInfoAdapter(this.activity, this.activity.accountInfo, response.data.content);
            this.activity.accountListView.setAdapter(this.activity.accountAdapter);
            this.activity.accountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(this.activity, content);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleResponse(statusCode, headers, (AccountManageResp) response);
    }
}
