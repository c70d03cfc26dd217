/*
 * Confirm-button handler of the home retry dialog; it reaches the activity through the dialog and
 * its client and calls handleBack.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;

class HomeWebViewRetryListener implements View.OnClickListener {
    final HomeWebViewRetryDialog retryDialog;

    HomeWebViewRetryListener(HomeWebViewRetryDialog retryDialog) {
        this.retryDialog = retryDialog;
    }

    @Override
    public void onClick(View v) {
        retryDialog.webViewClient.activity.handleBack();
    }
}
