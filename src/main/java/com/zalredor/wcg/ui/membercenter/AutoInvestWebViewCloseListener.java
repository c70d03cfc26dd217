/*
 * Writes a debug log line and then asks the held AutoInvestWebViewActivity to close itself,
 * passing that same activity as the one to close.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

/**
 * Confirm button handler that closes the auto-invest web page.
 */
class AutoInvestWebViewCloseListener implements View.OnClickListener {

    final AutoInvestWebViewActivity activity;

    AutoInvestWebViewCloseListener(AutoInvestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("ok");
        this.activity.closeActivity(this.activity);
    }
}
