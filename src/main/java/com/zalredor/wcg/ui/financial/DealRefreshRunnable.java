/*
 * Makes NewDealDetailActivity reload the new-user status through loadNewUserStatus each time it
 * runs.
 */
package com.zalredor.wcg.ui.financial;

class DealRefreshRunnable implements Runnable {

    final NewDealDetailActivity activity;

    DealRefreshRunnable(NewDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadNewUserStatus();
    }

}
