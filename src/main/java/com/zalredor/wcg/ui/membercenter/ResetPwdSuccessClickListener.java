/*
 * Confirm-button handler of the password-reset success dialog. It reaches ResetPwdActivity through
 * the callback and calls finishActivitiesToMain.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ResetPwdSuccessClickListener implements View.OnClickListener {
    final ResetPwdCallback parentCallback;

    ResetPwdSuccessClickListener(ResetPwdCallback callback) {
        parentCallback = callback;
    }

    public void onClick(View v) {
        parentCallback.resetPwdActivity.finishActivitiesToMain();
    }
}
