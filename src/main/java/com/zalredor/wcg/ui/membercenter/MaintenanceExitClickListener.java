/*
 * Finishes every activity on the ActivityStack when its view is clicked.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.Base.ActivityStack;

class MaintenanceExitClickListener implements View.OnClickListener {

    final WCGMemberCenterActivity activity;

    MaintenanceExitClickListener(WCGMemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts on the whole stack, not only this screen, so every screen that ActivityStack holds
        // is finished.
        ActivityStack.getInstance().finishAllActivities();
    }
}
