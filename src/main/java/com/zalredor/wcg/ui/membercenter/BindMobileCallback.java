/*
 * Handles the reply to a new-phone binding request from BindMobileTwoActivity. A failed result
 * shows the server message in a toast. Success opens a dialog whose confirm button sends the user
 * back to the main screen through BindMobileSuccessClickListener. Transport failures show the raw
 * response text in a toast.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.BindMobielOneResp;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class BindMobileCallback extends BaseCallback {

    final BindMobileTwoActivity activity;

    BindMobileCallback(BindMobileTwoActivity activity, Class<?> resClass) {
        super(resClass);
        this.activity = activity;
    }

    public void handleBindResult(int statusCode, Header[] headers, BindMobielOneResp response) {
        // The check ignores case, and any result other than "fail" counts as success. A null
        // result would throw.
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(activity, response.data.msg);
        } else {
            new AlertDialogBuilder(activity).create()
                    .setTitle("提示").setMessage("恭喜您，新手机绑定成功")
                    .setPositiveButton("确定", new BindMobileSuccessClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Nothing needs restoring here, unlike the recharge callback, which re-enables its button.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        ToastUtils.showToast(activity, responseString);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object respObj) {
        handleBindResult(statusCode, headers, (BindMobielOneResp) respObj);
    }

}
