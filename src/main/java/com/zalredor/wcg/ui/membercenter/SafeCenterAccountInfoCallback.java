/*
 * Loads account details into the safe-center screen. On a non-"fail" result the response becomes
 * the activity's accountInfo, is saved through UserDbManager, and backs a new SafeCenterAdapter
 * set on the list. A "fail" result shows the server message as a long toast.
 */
package com.zalredor.wcg.ui.membercenter;

import android.widget.Toast;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.membercenter.adapter.SafeCenterAdapter;

import org.apache.http.Header;

class SafeCenterAccountInfoCallback extends BaseCallback {

    final SafeCenterActivity safeCenterActivity;

    SafeCenterAccountInfoCallback(final SafeCenterActivity safeCenterActivity, final Class respClass) {
        super(respClass);
        this.safeCenterActivity = safeCenterActivity;
    }

    public void onAccountInfoResult(final int statusCode, final Header[] headers,
                                    final AccountInfoResp respBean) {
        if (respBean.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(this.safeCenterActivity, respBean.data.msg, Toast.LENGTH_LONG);
        } else {
            this.safeCenterActivity.accountInfo = respBean;
            UserDbManager.saveAccountInfo(respBean);
            // A new adapter is built on every success instead of updating the old one, so the list
            // shows the accountInfo just stored.
            this.safeCenterActivity.adapter = new SafeCenterAdapter(this.safeCenterActivity, this.safeCenterActivity.accountInfo);
            this.safeCenterActivity.listView.setAdapter(this.safeCenterActivity.adapter);
            this.safeCenterActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Network failures are ignored. No message is shown, and whatever adapter the list already has
     * stays in place.
     */
    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String error, final Throwable throwable) {
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onAccountInfoResult(statusCode, headers, (AccountInfoResp) resp);
    }

}
