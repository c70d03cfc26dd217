/*
 * Connects pull-to-refresh to MyCreditBuyFragment: a pull calls the fragment's refresh. The pull
 * is allowed only when the fragment's listView, rather than the content view passed in, is
 * scrolled to its top.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyCreditBuyRefreshHandler implements PtrHandler {
    final MyCreditBuyFragment fragment;

    MyCreditBuyRefreshHandler(MyCreditBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.fragment.listView, header);
    }
}
