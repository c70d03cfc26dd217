/*
 * Finishes the help screen through its closeActivity when the error dialog's button is tapped,
 * reaching the activity through the runnable and its web client.
 */
package com.zalredor.wcg.ui.setting;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RetryDialogRunnable runnable;
    RetryClickListener(RetryDialogRunnable runnable){
        this.runnable = runnable;
    }
    @Override
    public void onClick(View v) {
        runnable.webViewClient.activity.closeActivity(runnable.webViewClient.activity);
    }
}
