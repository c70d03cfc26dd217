/*
 * Copies progress values posted to it onto the detail activity's progress bar, reading each value
 * from the message's what field; it runs on the thread whose looper it was created on.
 */
package com.zalredor.wcg.ui.financial;

import android.os.Handler;
import android.os.Message;

class CreditDetailProgressHandler extends Handler {

    final CreditDetailActivity activity;

    CreditDetailProgressHandler(CreditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.progressBar.setProgress(message.what);
    }
}
