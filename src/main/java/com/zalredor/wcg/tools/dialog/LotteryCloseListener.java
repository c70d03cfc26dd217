/*
 * Runs the caller's listener and then dismisses the AwardDialog's dialog field. If the listener
 * throws, the dismissal is skipped.
 */
package com.zalredor.wcg.tools.dialog;

import android.view.View;

class LotteryCloseListener implements View.OnClickListener {
    
    final AwardDialog dialog;
    
    final View.OnClickListener listener;

    LotteryCloseListener(AwardDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
