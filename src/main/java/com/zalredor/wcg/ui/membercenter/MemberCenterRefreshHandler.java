/*
 * Connects the member center's pull-to-refresh frame to the activity. Starting a refresh calls
 * refreshAccountInfo. MemberCenterAccountInfoCallback ends the refresh with refreshComplete.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MemberCenterRefreshHandler implements PtrHandler {

    final WCGMemberCenterActivity activity;

    MemberCenterRefreshHandler(WCGMemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.refreshAccountInfo();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the activity's listView itself can be pulled down. The
        // content view passed in by the frame is ignored.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }
}
