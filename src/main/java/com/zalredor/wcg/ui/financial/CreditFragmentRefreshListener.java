/*
 * Connects the pull-to-refresh frame to the credit fragment: a pull starts fragment.refresh, and a
 * pull may begin only when the fragment's list can be pulled down.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CreditFragmentRefreshListener implements PtrHandler {

    final CreditFragment fragment;

    CreditFragmentRefreshListener(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // The fragment's listView is tested in place of the content view passed in, so its scroll
        // position decides whether pulling is allowed.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
