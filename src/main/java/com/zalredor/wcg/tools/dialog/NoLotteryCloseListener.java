/*
 * Runs the caller's listener and then dismisses the MessageDialog's dialog field, so the listener
 * runs before the dismissal. If it throws, the dismissal is skipped.
 */
package com.zalredor.wcg.tools.dialog;

import android.view.View;

class NoLotteryCloseListener implements View.OnClickListener {
    
    final MessageDialog dialog;
    
    final View.OnClickListener listener;

    NoLotteryCloseListener(MessageDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
    
}
