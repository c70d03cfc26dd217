/*
 * Click handler that calls ptrFrame.autoRefresh, which runs the same refresh as a manual pull and
 * ends in TulipPullToRefreshHandler.onRefreshBegin.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class TulipRefreshClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	TulipRefreshClickListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.ptrFrame.autoRefresh();
	}
}
