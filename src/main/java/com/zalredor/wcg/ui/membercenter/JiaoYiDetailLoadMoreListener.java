/*
 * Forwards the footer's load-more event to JiaoYiDetailActivity.loadMore; the layout argument is
 * ignored, so the paging logic stays in the activity.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class JiaoYiDetailLoadMoreListener implements LoadMoreListener {
    final JiaoYiDetailActivity activity;

    JiaoYiDetailLoadMoreListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreLayout loadMoreLayout) {
        this.activity.loadMore();
    }
}
