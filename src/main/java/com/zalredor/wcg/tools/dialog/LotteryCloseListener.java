package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Runs the caller's listener first and then dismisses the dialog.
 */
class LotteryCloseListener implements android.view.View.OnClickListener {
    
    final AwardDialog dialog;
    
    final android.view.View.OnClickListener listener;

    LotteryCloseListener(AwardDialog lotterydialog, android.view.View.OnClickListener onclicklistener) {
        dialog = lotterydialog;
        listener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
