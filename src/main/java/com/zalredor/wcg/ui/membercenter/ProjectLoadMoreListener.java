/*
 * Forwards each load-more event from the footer to ProjectFragment.loadMore; the layout that fired
 * the event is not used.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class ProjectLoadMoreListener implements LoadMoreListener {
    final ProjectFragment fragment;

    ProjectLoadMoreListener(ProjectFragment projectFragment) {
        this.fragment = projectFragment;
    }

    @Override
    public void onLoadMore(LoadMoreLayout loadMoreLayout) {
        fragment.loadMore();
    }
}
