/*
 * Finds the ListView inflated as this container's first child and notes, on every scroll event,
 * whether the last item is on screen. It reports the end to LoadMoreLayout only when scrolling
 * stops there, and it adds the footer as a list footer view.
 */
package com.zalredor.wcg.tools.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Wraps the ListView given as its first child in the layout and loads more when it is scrolled to
 * its end.
 */
public class LoadMoreListViewContainer extends LoadMoreLayout {

	private ListView listView;
	private boolean atEnd;

	public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listView = (ListView) getChildAt(0);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && atEnd) {
					onReachEnd();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// A list with no items never counts as at its end, since 0 + 0 >= 0 would
				// otherwise pass. With 20 items, first visible 15 and 5 visible, 15 + 5 >= 20
				// marks the end.
				atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
			}
		});
	}

	@Override
	protected void addFooter(View footer) {
		// With no data and isSelectable false, the footer is not an item-click target; taps reach
		// the footer text's own click listener.
		listView.addFooterView(footer, null, false);
	}
}
