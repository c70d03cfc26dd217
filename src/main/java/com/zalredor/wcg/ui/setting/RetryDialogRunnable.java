/*
 * Posted one second after a load error, it shows the no-network message in an alert whose only
 * button closes the help activity through RetryClickListener.
 */
package com.zalredor.wcg.ui.setting;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;

class RetryDialogRunnable implements Runnable {
    final HelpWebViewClient webViewClient;
    RetryDialogRunnable(HelpWebViewClient webViewClient){
        this.webViewClient = webViewClient;
    }
    @Override
    public void run() {
        // The user may have left the help screen during the delay.
        if (webViewClient.activity.isFinishing()) {
            return;
        }
        // Marked not cancelable, leaving the button as the way out.
        new AlertDialogBuilder(webViewClient.activity).
                create().
                setMessage(webViewClient.activity.getResources().getText(R.string.no_network_retry).toString()).
                setCancelable(false).
                setTitle("提示").
                setPositiveButton("确定", new RetryClickListener(this)).
                show();
    }
}
