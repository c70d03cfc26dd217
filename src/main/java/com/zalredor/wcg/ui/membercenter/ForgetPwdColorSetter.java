/*
 * When the countdown timer it is registered with finishes, restores the verification-code button's
 * text color to R.color.forget_pwd, reaching the button through the callback's activity.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TimerFinishListener;

class ForgetPwdColorSetter implements TimerFinishListener {

    final BindMobileTwoVeriCodeCallback callback;

    ForgetPwdColorSetter(BindMobileTwoVeriCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
         callback.activity.veriCodeButton.setTextColor(callback.activity.getResources().getColor(R.color.forget_pwd));
    }
}
