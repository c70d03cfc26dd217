package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.tools.CountDownButtonHelper;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

/**
 * Verification code reply for the second bind-mobile step. It works the same as
 * BindMobileVeriCodeCallback.
 */
class BindMobileTwoVeriCodeCallback extends BaseCallback {

    final BindMobileTwoActivity activity;

    BindMobileTwoVeriCodeCallback(BindMobileTwoActivity bindMobileTwoActivity, Class cls) {
        super(cls);
        this.activity = bindMobileTwoActivity;
    }

    public void handleVeriCode(int i, Header[] headerArr, RegVeriCodeResult regVeriCodeResult) {
        String result = regVeriCodeResult.data.result;
        if (result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, regVeriCodeResult.data.msg);
            return;
        }
        // Each success replaces requestHandle with a new countdown, and the old helper is not
        // stopped here.
        this.activity.requestHandle = new CountDownButtonHelper(this.activity.veriCodeButton, "重新发送", AppConstants.countdownSeconds, 1);
        // Uses ForgetPwdColorSetter as the finish listener here instead of
        // VeriCodeCountdownListener.
        this.activity.requestHandle.setOnFinishListener(new ForgetPwdColorSetter(this));
        this.activity.requestHandle.start();
        this.activity.veriCodeButton.setTextColor(this.activity.getResources().getColor(R.color.textview_tip));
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
        handleVeriCode(i, headerArr, (RegVeriCodeResult) obj);
    }
}
