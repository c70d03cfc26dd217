/*
 * Answers load-more requests on the member center by posting a LoadMoreDoneRunnable on
 * loadMoreContainer.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.tools.loadmore.LoadMoreLayout;
import com.zalredor.wcg.tools.loadmore.LoadMoreListener;

class MemberCenterLoadMoreListener implements LoadMoreListener {

    final WCGMemberCenterActivity activity;

    MemberCenterLoadMoreListener(WCGMemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreLayout container) {
        // The runnable is posted to run after 2000 milliseconds. Nothing else is requested from
        // the server here.
        this.activity.loadMoreContainer.postDelayed(new LoadMoreDoneRunnable(this), 2000);
    }
}
