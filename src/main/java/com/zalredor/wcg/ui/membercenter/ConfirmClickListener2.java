package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

/**
 * Confirm button handler that closes the auto-invest web page.
 */
class ConfirmClickListener2 implements View.OnClickListener {

    final AutoInvestWebViewActivity activity;

    ConfirmClickListener2(AutoInvestWebViewActivity autoInvestWebViewActivity) {
        this.activity = autoInvestWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("ok");
        this.activity.closeActivity(this.activity);
    }
}
