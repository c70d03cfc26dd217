/*
 * Load-more listener that ignores the LoadMoreLayout passed in and forwards each load-more request
 * to the coupon fragment's loadMore method.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class CouponLoadMoreHandler implements LoadMoreListener {

    final CouponFragment fragment;

    CouponLoadMoreHandler(CouponFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreLayout loadMoreLayout) {
        fragment.loadMore();
    }
}
