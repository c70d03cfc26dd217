/*
 * Owner callbacks for a refresh request and a load-more request.
 */
package com.zalredor.wcg.libs.xlistview;

public interface XListViewListener {
	public void onRefresh();
	
	public void onLoadMore();
}
