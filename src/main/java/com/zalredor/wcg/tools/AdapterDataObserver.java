/*
 * Observes an adapter and rebuilds the pinned list view's pinned shadow whenever the data set
 * changes or becomes invalid.
 */
package com.zalredor.wcg.tools;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

	final PinnedSectionListView listView;
	
	AdapterDataObserver(PinnedSectionListView listView) {
		this.listView = listView;
	}

    @Override
    public void onChanged() {
        listView.recreatePinnedShadow();
    }

    @Override
    public void onInvalidated() {
        listView.recreatePinnedShadow();
    }
}
