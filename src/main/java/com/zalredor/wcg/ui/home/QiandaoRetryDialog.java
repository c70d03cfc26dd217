/*
 * Delayed task that QiandaoWebViewClient posts after a load error. Unless the sign page activity
 * is finishing, it shows an alert with the no-network retry text.
 */
package com.zalredor.wcg.ui.home;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;

class QiandaoRetryDialog implements Runnable {
    final QiandaoWebViewClient webViewClient;

    QiandaoRetryDialog(QiandaoWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        // The user may have left the page during the delay.
        if (webViewClient.activity.isFinishing()) {
            return;
        }
        String retryText = webViewClient.activity.getResources()
                .getText(R.string.no_network_retry).toString();
        // The dialog cannot be cancelled, so the only way out is the confirm button, whose
        // listener calls the activity's goBack.
        new AlertDialogBuilder(webViewClient.activity).create()
                .setMessage(retryText)
                .setCancelable(false)
                .setTitle("提示")
                .setPositiveButton("确定", new QiandaoRetryListener(this))
                .show();
    }
}
