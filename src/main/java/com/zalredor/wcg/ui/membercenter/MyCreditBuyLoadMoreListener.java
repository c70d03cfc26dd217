/*
 * Forwards each load-more event from the footer to MyCreditBuyFragment.loadMore; the layout that
 * fired the event is not used.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class MyCreditBuyLoadMoreListener implements LoadMoreListener {
    final MyCreditBuyFragment fragment;

    MyCreditBuyLoadMoreListener(MyCreditBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreLayout loadMoreLayout) {
        this.fragment.loadMore();
    }
}
