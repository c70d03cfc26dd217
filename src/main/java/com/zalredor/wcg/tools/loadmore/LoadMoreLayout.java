package com.zalredor.wcg.tools.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.prefs.DensityUtils;

/**
 * "Load more" logic shared by the containers: one request at a time, the footer text, and the
 * listener call. Loading starts when the list comes to rest at its end (with autoLoadMore) or
 * when the footer is tapped, and only after the last page told loadMoreFinish there is more.
 */
public abstract class LoadMoreLayout extends LinearLayout {

	private LoadMoreListener handler;
	private boolean autoLoadMore = true;
	private boolean loading;
	private boolean hasMore;
	private boolean emptyResult;
	private TextView footerText;

	public LoadMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Puts the footer at the end of the list. */
	protected abstract void addFooter(View footer);

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setLoadMoreHandler(LoadMoreListener handler) {
		this.handler = handler;
	}

	/**
	 * Adds a footer line that shows the loading state and loads the next page when tapped.
	 */
	public void useDefaultFooter() {
		if (footerText != null) {
			return;
		}
		int padding = (int) DensityUtils.dpToPx(getContext(), 12);
		LinearLayout footer = new LinearLayout(getContext());
		footer.setGravity(Gravity.CENTER);
		footerText = new TextView(getContext());
		footerText.setPadding(padding, padding, padding, padding);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		footerText.setTextColor(Color.GRAY);
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tryLoadMore();
			}
		});
		footer.addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addFooter(footer);
	}

	/**
	 * Ends a load. emptyResult: the load brought nothing (e.g. it failed), so loading waits for a
	 * tap instead of starting again by itself. hasMore: further pages exist.
	 */
	public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
		loading = false;
		this.emptyResult = emptyResult;
		this.hasMore = hasMore;
		if (footerText == null) {
			return;
		}
		if (hasMore) {
			footerText.setText("点击加载更多");
			footerText.setVisibility(View.VISIBLE);
		} else if (emptyResult) {
			footerText.setVisibility(View.GONE);
		} else {
			footerText.setText("没有更多了");
			footerText.setVisibility(View.VISIBLE);
		}
	}

	/** The list has stopped scrolling at its last item. */
	protected void onReachEnd() {
		if (autoLoadMore && !emptyResult) {
			tryLoadMore();
		}
	}

	private void tryLoadMore() {
		if (loading || !hasMore || handler == null) {
			return;
		}
		loading = true;
		if (footerText != null) {
			footerText.setText("正在加载...");
			footerText.setVisibility(View.VISIBLE);
		}
		handler.onLoadMore(this);
	}
}
