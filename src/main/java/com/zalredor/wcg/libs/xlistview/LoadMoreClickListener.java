/*
 * Turns a click on the attached view into a call to the list's startLoadMore.
 */
package com.zalredor.wcg.libs.xlistview;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final XListView listView;

	LoadMoreClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
