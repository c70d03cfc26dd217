/*
 * Passes the load-more trigger of the list's LoadMoreLayout on to the credit fragment's loadMore;
 * the layout argument itself is not used.
 */
package com.zalredor.wcg.ui.financial;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class CreditFragmentLoadMoreListener implements LoadMoreListener {

    final CreditFragment fragment;

    CreditFragmentLoadMoreListener(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreLayout loadMoreLayout) {
        fragment.loadMore();
    }
}
