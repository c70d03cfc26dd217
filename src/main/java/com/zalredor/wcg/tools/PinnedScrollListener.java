/*
 * Keeps the pinned section header in step with scrolling. It forwards each event to any delegate
 * listener, then decides whether a pinned shadow should exist and which section it should show.
 */
package com.zalredor.wcg.tools;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener {

	final PinnedSectionListView listView;
	
	PinnedScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The delegate is called first, even when the adapter is missing or nothing is visible.
        if (listView.delegateOnScrollListener != null) {
        	listView.delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null || visibleItemCount == 0) {
            return; // nothing to do
        }

        final boolean isFirstVisibleItemSection =
        		PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));

        // If the top visible row is itself a section, the shadow is dropped once that row sits
        // exactly at the top padding, because the real row is then in place; otherwise the shadow
        // tracks that row.
        if (isFirstVisibleItemSection) {
            View sectionView = listView.getChildAt(0);
            if (sectionView.getTop() == listView.getPaddingTop()) {
                listView.destroyPinnedShadow();
            } else {
            	listView.ensureShadowForPosition(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            int sectionPosition = listView.findCurrentSectionPosition(firstVisibleItem);
            // A negative position means no section was found, so any shadow is removed.
            if (sectionPosition > -1) {
            	listView.ensureShadowForPosition(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
            	listView.destroyPinnedShadow();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.delegateOnScrollListener != null) {
        	listView.delegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
