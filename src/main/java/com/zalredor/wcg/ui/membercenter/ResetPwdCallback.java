/*
 * Handles the reset-password reply for ResetPwdActivity. A result of "fail", compared
 * case-insensitively, shows the server message. Anything else shows a non-cancelable success
 * dialog whose confirm button runs ResetPwdSuccessClickListener, which returns to the main screen.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.ReSetPwdResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;

import org.apache.http.Header;

class ResetPwdCallback extends BaseCallback {

    final ResetPwdActivity resetPwdActivity;

    ResetPwdCallback(final ResetPwdActivity resetPwdActivity, final Class respClass) {
        super(respClass);
        this.resetPwdActivity = resetPwdActivity;
    }

    public void onResetPwdResult(final int statusCode, final Header[] headers,
                                 final ReSetPwdResp respBean) {
        // The result string alone picks the branch, so the reply must carry data with a result
        // value.
        if (respBean.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.resetPwdActivity, respBean.data.msg);
        } else {
            new AlertDialogBuilder(this.resetPwdActivity)
                    .create()
                    .setTitle("提示")
                    .setMessage("恭喜您，新密码设置成功")
                    .setPositiveButton("确定", new ResetPwdSuccessClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String message, final Throwable error) {
        ToastUtils.showToast(this.resetPwdActivity, message);

    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onResetPwdResult(statusCode, headers, (ReSetPwdResp) resp);
    }

}
