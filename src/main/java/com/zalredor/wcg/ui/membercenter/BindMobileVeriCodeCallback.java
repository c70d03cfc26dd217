/*
 * Handles the verification-code reply on the first mobile-binding screen. On success it starts a
 * new countdown on veriCodeButton and colors the button textview_tip. When the countdown finishes,
 * VeriCodeCountdownListener sets the color to forget_pwd. Failures only show a toast.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.tools.CountDownButtonHelper;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class BindMobileVeriCodeCallback extends BaseCallback {

    final BindMobileActivity activity;

    BindMobileVeriCodeCallback(BindMobileActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleVeriCode(int statusCode, Header[] headers, RegVeriCodeResult regVeriCodeResult) {
        // A "fail" result, in any letter case, shows the server message. No countdown starts, and
        // the button color is left unchanged.
        if (regVeriCodeResult.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, regVeriCodeResult.data.msg);
            return;
        }
        // Each success creates a new countdown and replaces countDownHelper. The previous helper is
        // not stopped here.
        this.activity.countDownHelper = new CountDownButtonHelper(this.activity.veriCodeButton, "重新发送", AppConstants.countdownSeconds, 1);
        // The listener holds this callback and reaches veriCodeButton through callback.activity
        // when the countdown ends.
        this.activity.countDownHelper.setOnFinishListener(new VeriCodeCountdownListener(this));
        this.activity.countDownHelper.start();
        // Set after start. VeriCodeCountdownListener later replaces this color with forget_pwd.
        this.activity.veriCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textview_tip));
    }

    /**
     * Does nothing on completion, so a failed request leaves veriCodeButton unchanged.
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
        handleVeriCode(statusCode, headers, (RegVeriCodeResult) response);
    }
}
