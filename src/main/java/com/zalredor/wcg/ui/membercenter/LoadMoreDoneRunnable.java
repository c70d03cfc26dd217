package com.zalredor.wcg.ui.membercenter;

/**
 * Task posted by MemberCenterLoadMoreListener after its 2000 ms delay.
 */
class LoadMoreDoneRunnable implements Runnable {

    final MemberCenterLoadMoreListener listener;

    LoadMoreDoneRunnable(MemberCenterLoadMoreListener loadMoreListener) {
        this.listener = loadMoreListener;
    }

    @Override
    public void run() {
        // Nothing to do when the delay has passed.
    }
}
