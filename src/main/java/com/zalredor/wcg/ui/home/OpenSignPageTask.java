/*
 * Runnable that calls openSignPage on the home fragment; onActivityResult posts it with a 100 ms
 * delay.
 */
package com.zalredor.wcg.ui.home;

class OpenSignPageTask implements Runnable {
    final WCGHomeActivity activity;

    OpenSignPageTask(WCGHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openSignPage();
    }
}
