package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Button handler that starts the open-account request on the member center.
 */
class MemberCenterClickListener implements View.OnClickListener {

    final WCGMemberCenterActivity activity;

    MemberCenterClickListener(WCGMemberCenterActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestOpenAccount();
    }
}
