/*
 * Handles the verification-code reply on the second mobile-binding screen. On success it starts a
 * new countdown on veriCodeButton, attaching a ForgetPwdColorSetter built from this callback as
 * the finish listener. It then recolors the button. A "fail" result or a network failure shows a
 * toast and starts no countdown.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.tools.CountDownButtonHelper;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class BindMobileTwoVeriCodeCallback extends BaseCallback {

    final BindMobileTwoActivity activity;

    BindMobileTwoVeriCodeCallback(BindMobileTwoActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleVeriCode(int statusCode, Header[] headers, RegVeriCodeResult regVeriCodeResult) {
        // A "fail" result, in any letter case, shows the server message. No countdown starts, and
        // the button keeps its current color.
        if (regVeriCodeResult.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, regVeriCodeResult.data.msg);
            return;
        }
        // Each success replaces countDownHelper with a new countdown, and the old helper is not
        // stopped here.
        this.activity.countDownHelper = new CountDownButtonHelper(this.activity.veriCodeButton, "重新发送", AppConstants.countdownSeconds, 1);
        // The listener receives this callback, which lets it reach the activity through the
        // activity field.
        this.activity.countDownHelper.setOnFinishListener(new ForgetPwdColorSetter(this));
        this.activity.countDownHelper.start();
        // Switches the button text to the textview_tip color once the countdown has started. This
        // callback sets no other color afterwards.
        this.activity.veriCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textview_tip));
    }

    /**
     * Does nothing on completion, so a failed request leaves veriCodeButton as it was.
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
