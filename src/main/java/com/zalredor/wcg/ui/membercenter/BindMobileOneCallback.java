/*
 * Handles the reply to the first mobile-binding step. onSuccessful casts the reply to
 * BindMobielOneResp and passes it to handleBindMobileOne. On success it opens
 * BindMobileTwoActivity. A "fail" result or a network failure shows a toast instead.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.BindMobielOneResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class BindMobileOneCallback extends BaseCallback {

    final BindMobileActivity activity;

    BindMobileOneCallback(BindMobileActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleBindMobileOne(int statusCode, Header[] headers, BindMobielOneResp bindMobielOneResp) {
        // A "fail" result, in any letter case, shows the server message and stays on the first
        // step.
        if (bindMobielOneResp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, bindMobielOneResp.data.msg);
            return;
        }
        Intent intent = new Intent(this.activity, BindMobileTwoActivity.class);
        // The first-step activity is not finished, so going back returns to it.
        this.activity.startActivity(intent);
    }

    /**
     * Does nothing on completion, so no button or loading state is reset by this callback.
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
        handleBindMobileOne(statusCode, headers, (BindMobielOneResp) response);
    }
}
