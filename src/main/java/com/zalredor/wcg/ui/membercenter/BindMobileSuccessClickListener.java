/*
 * When the success dialog's confirm button is tapped, calls finishActivitiesToMain on the activity
 * held by the bind callback.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class BindMobileSuccessClickListener implements View.OnClickListener {

    final BindMobileCallback callback;

    BindMobileSuccessClickListener(BindMobileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finishActivitiesToMain();
    }
}
