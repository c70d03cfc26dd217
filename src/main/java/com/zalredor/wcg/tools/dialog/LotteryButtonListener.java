/*
 * Dismisses the AwardDialog's dialog field before running the caller's listener, the reverse order
 * of LotteryCloseListener, so the listener runs after dismissal.
 */
package com.zalredor.wcg.tools.dialog;

import android.view.View;

class LotteryButtonListener implements View.OnClickListener {
    
    final AwardDialog dialog;
    
    final View.OnClickListener listener;

    LotteryButtonListener(AwardDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
        listener.onClick(view);
    }

}
