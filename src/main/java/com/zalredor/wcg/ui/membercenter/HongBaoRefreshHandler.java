/*
 * Pull-to-refresh handler for HongBaoFragment. Starting a refresh calls fragment.refresh.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HongBaoRefreshHandler implements PtrHandler {

    final HongBaoFragment fragment;

    HongBaoRefreshHandler(HongBaoFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                     View header) {
        // The pull is allowed only when the library's default check finds hongBaoList can be
        // pulled down. hongBaoList is checked instead of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.hongBaoList, header);
    }
}
