package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.BindMobielOneResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

/**
 * Handles the reply to the first bind-mobile step.
 */
class BindMobileOneCallback extends BaseCallback {

    final BindMobileActivity activity;

    BindMobileOneCallback(BindMobileActivity bindMobileActivity, Class cls) {
        super(cls);
        this.activity = bindMobileActivity;
    }

    /**
     * On success it opens BindMobileTwoActivity without finishing this one, so back returns here.
     */
    public void handleBindMobileOne(int i, Header[] headerArr, BindMobielOneResp bindMobielOneResp) {
        if (bindMobielOneResp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, bindMobielOneResp.data.msg);
            return;
        }
        Intent intent = new Intent(this.activity, BindMobileTwoActivity.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        ToastUtils.showToast(this.activity, str);
    }

    @Override
    public void onSuccessful(int i, Header[] headerArr, Object obj) {
        handleBindMobileOne(i, headerArr, (BindMobielOneResp) obj);
    }
}
