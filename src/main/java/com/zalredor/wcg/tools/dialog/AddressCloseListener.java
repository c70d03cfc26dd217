package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Runs the caller's listener first and always dismisses the dialog afterwards.
 */
class AddressCloseListener implements android.view.View.OnClickListener {
    
    final AwardAddressDialog dialog;
    
    final android.view.View.OnClickListener listener;

    AddressCloseListener(AwardAddressDialog addressdialog, android.view.View.OnClickListener onclicklistener) {
        dialog = addressdialog;
        listener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
