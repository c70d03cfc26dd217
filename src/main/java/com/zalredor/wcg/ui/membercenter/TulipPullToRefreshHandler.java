/*
 * Connects the pull-to-refresh frame to TulipDataActivity: a started refresh calls
 * activity.refresh().
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TulipPullToRefreshHandler implements PtrHandler {

	final TulipDataActivity activity;

	TulipPullToRefreshHandler(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.refresh();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Pulling is allowed only when listView is scrolled to its top; the content view passed in
		// is ignored in favour of listView.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
	}
}
