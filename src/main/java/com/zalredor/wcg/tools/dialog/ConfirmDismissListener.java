/*
 * Closes the ConfirmDialog's Dialog on click. updateButtons() attaches it to the positive button
 * when no button setter was called.
 */
package com.zalredor.wcg.tools.dialog;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
    
    final ConfirmDialog dialog;

    ConfirmDismissListener(ConfirmDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
