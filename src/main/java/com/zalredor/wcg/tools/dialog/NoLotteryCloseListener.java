package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Runs the caller's listener first and then dismisses the dialog.
 */
class NoLotteryCloseListener implements android.view.View.OnClickListener {
    
    final MessageDialog dialog;
    
    final android.view.View.OnClickListener listener;

    NoLotteryCloseListener(MessageDialog nolotterydialog, android.view.View.OnClickListener onclicklistener) {
        dialog = nolotterydialog;
        listener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
    
}
