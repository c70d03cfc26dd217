/*
 * Fills JiaoYiDetailActivity's transaction-detail list one page at a time. When pageIndex is 1,
 * handleResponse clears the list, removes the header view and shows the totals. It then appends
 * the page's actionlist and sets hasMore from whether that page had any rows. onComplete hides the
 * loading dialog and repeats the footer update. A fail result and a network failure both step
 * pageIndex back, so the same page is fetched again.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.JiaoYiDetailResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class JiaoYiDetailListCallback extends BaseCallback {
    final JiaoYiDetailActivity activity;
    /** False once a page comes back empty: the list has reached its end. */
    private boolean hasMore = true;

    JiaoYiDetailListCallback(JiaoYiDetailActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleResponse(int statusCode, Header[] headers, JiaoYiDetailResp response) {
        // A "fail" result, in any letter case, shows msg and leaves the list as it is; the page is
        // asked for again next time.
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, response.data.msg);
            this.activity.pageIndex--;
        } else {
            if (this.activity.pageIndex == 1) {
                this.activity.detailItems.clear();
                this.activity.listView.removeHeaderView(this.activity.headerView);
                this.activity.showTotals(response);
            }
            this.activity.detailItems.addAll(response.data.content.actionlist);
            // A load-more keeps the current adapter; otherwise the adapter is set again, which
            // puts the list back at its top.
            if (!this.activity.loadingMore) {
                this.activity.listView.setAdapter(this.activity.adapter);
            }
            if (this.activity.detailItems.size() == 0) {
                this.activity.listView.setEmptyView(this.activity.emptyLayout);
                this.activity.emptyImage.setVisibility(View.GONE);
                this.activity.emptyText.setText("暂无数据");
                this.activity.listView.setVisibility(View.GONE);
            }
            this.activity.ptrFrame.refreshComplete();
            // No total is compared here: only an empty page ends loading, so reaching the end
            // takes one more request that returns no rows.
            hasMore = !response.data.content.actionlist.isEmpty();
            this.activity.loadMoreContainer.loadMoreFinish(false, hasMore);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
        // Hides the list whenever it still has no rows. hasMore is whatever handleResponse last
        // set, and it stays true before any page arrives.
        if (this.activity.detailItems.size() == 0) {
            this.activity.listView.setEmptyView(this.activity.emptyLayout);
            this.activity.listView.setVisibility(View.GONE);
        }
        this.activity.ptrFrame.refreshComplete();
        this.activity.loadMoreContainer.loadMoreFinish(false, hasMore);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(this.activity, content);
        this.activity.pageIndex--;
        this.activity.ptrFrame.refreshComplete();
        this.activity.loadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleResponse(statusCode, headers, (JiaoYiDetailResp) response);
    }
}
