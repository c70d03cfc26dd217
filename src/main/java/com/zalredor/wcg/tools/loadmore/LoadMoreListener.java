package com.zalredor.wcg.tools.loadmore;

/**
 * Asked for the next page when the list of a LoadMoreLayout reaches its end.
 */
public interface LoadMoreListener {
	void onLoadMore(LoadMoreLayout container);
}
