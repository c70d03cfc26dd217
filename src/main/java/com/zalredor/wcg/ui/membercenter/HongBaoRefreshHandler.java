package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HongBaoRefreshHandler implements PtrHandler {

    final HongBaoFragment fragment;

    HongBaoRefreshHandler(HongBaoFragment hongbaofragment) {
        fragment = hongbaofragment;
    }

    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        fragment.refresh();
    }

    /**
     * Pull-to-refresh starts only when hongBaoList, rather than the passed content view, is
     * scrolled to its top.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1,
                     View paramView2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, fragment.hongBaoList, paramView2);
    }
}
