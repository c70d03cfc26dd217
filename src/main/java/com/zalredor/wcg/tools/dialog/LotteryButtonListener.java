package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Unlike the close listener, this dismisses first and then runs the caller's listener.
 */
class LotteryButtonListener implements android.view.View.OnClickListener {
    
    final AwardDialog dialog;
    
    final android.view.View.OnClickListener listener;

    LotteryButtonListener(AwardDialog lotterydialog, android.view.View.OnClickListener onclicklistener) {
        dialog = lotterydialog;
        listener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
        listener.onClick(view);
    }

}
