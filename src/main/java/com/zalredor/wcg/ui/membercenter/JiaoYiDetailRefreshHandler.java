/*
 * Connects the pull-to-refresh frame to JiaoYiDetailActivity: a pull starts the activity's
 * refresh. A pull is allowed only when the activity's listView, not the content view the frame
 * passes in, can be pulled down, which means it is scrolled to its top.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class JiaoYiDetailRefreshHandler implements PtrHandler {
    final JiaoYiDetailActivity activity;

    JiaoYiDetailRefreshHandler(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }
}
