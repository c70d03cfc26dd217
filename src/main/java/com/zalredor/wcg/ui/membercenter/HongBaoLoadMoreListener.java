/*
 * Passes each load-more event from the LoadMoreLayout on to HongBaoFragment's loadMore method.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class HongBaoLoadMoreListener implements LoadMoreListener {

	final HongBaoFragment fragment;

	HongBaoLoadMoreListener(HongBaoFragment fragment) {
		this.fragment = fragment;
	}

	public void onLoadMore(LoadMoreLayout loadMoreLayout) {
		fragment.loadMore();
	}
}
