/*
 * Passes the LoadMoreLayout's load-more event on to TulipDataActivity.loadMore; the layout
 * argument is ignored, so the activity decides what to fetch.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class TulipLoadMoreListener implements LoadMoreListener {

	final TulipDataActivity activity;

	TulipLoadMoreListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreLayout loadMoreLayout) {
		activity.loadMore();
	}
}
