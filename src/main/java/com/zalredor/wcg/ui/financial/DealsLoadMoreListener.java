/*
 * Bridges the load-more layout to DealsFragment: each load-more event calls fragment.loadMore
 * without using the layout that is passed in.
 */
package com.zalredor.wcg.ui.financial;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class DealsLoadMoreListener implements LoadMoreListener {

    final DealsFragment fragment;
	DealsLoadMoreListener(DealsFragment dealsFragment) {
		fragment = dealsFragment;
	}

	@Override
	public void onLoadMore(LoadMoreLayout loadMoreContainer) {
		fragment.loadMore();
	}
}
