/*
 * Loads account info for the withdrawal screen. A non-"fail" result is kept as the activity's
 * accountInfoResp, saved through UserDbManager, and its acct_avl_money is shown in balanceTv. A
 * "fail" result or a request failure shows a toast instead.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

import org.apache.http.Header;

class TiXianAccountCallback extends BaseCallback {
    final TiXianActivity tiXianActivity;

    TiXianAccountCallback(TiXianActivity activity, Class respClass) {
        super(respClass);
        tiXianActivity = activity;
    }

    public void onAccountInfoLoaded(final int statusCode, final Header[] headers, final AccountInfoResp respBean) {
        if (respBean.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(tiXianActivity, respBean.data.msg);
        } else {
            tiXianActivity.accountInfoResp = respBean;
            UserDbManager.saveAccountInfo(respBean);
            // The balance label is read from the field just stored, so after this call the label
            // matches accountInfoResp. String.valueOf applies no formatting.
            tiXianActivity.balanceTv.setText(String.valueOf(tiXianActivity.accountInfoResp.data.content.acct_avl_money));
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String message, final Throwable error) {
        ToastUtils.showToast(tiXianActivity, message);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onAccountInfoLoaded(statusCode, headers, (AccountInfoResp) resp);
    }

}
