/*
 * Runs the caller's listener and then dismisses the AwardAddressDialog's dialog field. If the
 * listener throws, the dismissal is skipped.
 */
package com.zalredor.wcg.tools.dialog;

import android.view.View;

class AddressCloseListener implements View.OnClickListener {
    
    final AwardAddressDialog dialog;
    
    final View.OnClickListener listener;

    AddressCloseListener(AwardAddressDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
