/*
 * Rebuilds the list view's pinned shadow each time it runs.
 */
package com.zalredor.wcg.tools;

class PinnedRefreshRunnable implements Runnable {

	final PinnedSectionListView listView;
	
	PinnedRefreshRunnable(PinnedSectionListView listView) {
		this.listView = listView;
	}

    @Override
    public void run() {
        listView.recreatePinnedShadow();
    }
}
