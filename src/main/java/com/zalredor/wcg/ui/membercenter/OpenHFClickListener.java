/*
 * Starts the open-account request through the activity's requestOpenAccount when its view is
 * clicked.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class OpenHFClickListener implements View.OnClickListener {

    final WCGMemberCenterActivity activity;

    OpenHFClickListener(WCGMemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestOpenAccount();
    }
}
