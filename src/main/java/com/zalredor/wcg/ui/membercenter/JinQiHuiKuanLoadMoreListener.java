/*
 * Passes each load-more event from the footer to JinQiHuiKuanActivity.onLoadMore; the
 * LoadMoreLayout argument is not used.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class JinQiHuiKuanLoadMoreListener implements LoadMoreListener {
    final JinQiHuiKuanActivity activity;

    JinQiHuiKuanLoadMoreListener(JinQiHuiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreLayout loadMoreLayout) {
        this.activity.onLoadMore();
    }
}
