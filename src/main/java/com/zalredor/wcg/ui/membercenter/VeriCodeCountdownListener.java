/*
 * Restores the verification-code button color when the first binding screen's countdown finishes.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TimerFinishListener;

class VeriCodeCountdownListener implements TimerFinishListener {

    final BindMobileVeriCodeCallback callback;

    VeriCodeCountdownListener(BindMobileVeriCodeCallback bindMobileVeriCodeCallback) {
        this.callback = bindMobileVeriCodeCallback;
    }

    @Override
    public void onFinish() {
        // Sets the forget_pwd color, replacing the textview_tip color that
        // BindMobileVeriCodeCallback applied when the countdown started.
        this.callback.activity.veriCodeButton.setTextColor(this.callback.activity.getResources().getColor(R.color.forget_pwd));
    }
}
