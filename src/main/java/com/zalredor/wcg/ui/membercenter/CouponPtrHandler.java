/*
 * Pull-to-refresh handler for the coupon fragment. Starting a refresh calls fragment.refresh.
 * Pulling is allowed only when the fragment's listView can be pulled down, and that list is
 * checked in place of the content view passed in.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CouponPtrHandler implements PtrHandler{

    final CouponFragment fragment;

    CouponPtrHandler(CouponFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,fragment.listView, header);
	}
}
