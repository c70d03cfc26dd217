/*
 * Confirm-button handler of the sign page retry dialog; it reaches the activity through the dialog
 * and its client and calls goBack.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoRetryListener implements View.OnClickListener {
    final QiandaoRetryDialog retryRunnable;

    QiandaoRetryListener(QiandaoRetryDialog retryRunnable) {
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void onClick(View v) {
        retryRunnable.webViewClient.activity.goBack();
    }
}
