/*
 * Connects pull-to-refresh to the deals fragment: pulling calls refreshDeals, and a pull may start
 * only when the fragment's list view, checked in place of the content argument, can be pulled
 * down.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DealsFragmentRefreshListener implements PtrHandler {

	final DealsFragment fragment;
	
	DealsFragmentRefreshListener(DealsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.refreshDeals();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

}
