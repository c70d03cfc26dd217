/*
 * Handles one page of the HongBao list for HongBaoFragment. A "fail" result only shows the server
 * message. Otherwise page 1 clears the items and rebuilds the header from the response, while
 * later pages append. An empty list swaps in the empty view. hasMore is set from the page size and
 * read again in onComplete, and it drives the load-more footer.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.HongBaoResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

/**
 * 红包列表数据请求
 */
class HongBaoCallback extends BaseCallback {

    final HongBaoFragment fragment;
    /** False once a page comes back empty: the list has reached its end. */
    private boolean hasMore = true;

    HongBaoCallback(HongBaoFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    public void handleHongBaoResponse(int statusCode, Header[] headers, HongBaoResp response) {
        if (response.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(fragment.getActivity(), response.data.msg);
        else {
            if (fragment.pageIndex == 1) {
                fragment.items.clear();
                // Only page 1 touches the header, so later pages keep whatever showHeader set up
                // for the first page.
                fragment.hongBaoList.removeHeaderView(fragment.headerView);
                fragment.showHeader(response);
            }
            fragment.items.addAll(response.data.content);

            if (!fragment.isLoadingMore)
                fragment.hongBaoList.setAdapter(fragment.adapter);

            if (fragment.items.size() == 0) {
                fragment.hongBaoList.setEmptyView(fragment.emptyView);
                fragment.emptyImage.setVisibility(View.GONE);
                fragment.emptyText.setText("\u6682\u65E0\u6570\u636E");
                fragment.hongBaoList.setVisibility(View.GONE);
            }

            // A page of size 0 sets hasMore to false and ends paging, while a page of 10 keeps it
            // true.
            hasMore = response.data.content.size() > 0;

            fragment.ptrFrame.refreshComplete();
            fragment.loadMoreContainer.loadMoreFinish(false, hasMore);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onComplete() {
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(false, hasMore);
        if (fragment.items.size() == 0) {
            fragment.hongBaoList.setEmptyView(fragment.emptyView);
        }
    }

    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(fragment.getActivity(), content);
        // Failure moves pageIndex back by one, so 2 becomes 1. It reports loadMoreFinish(true,
        // true) instead of the (false, hasMore) used on success, and hasMore itself is unchanged.
        fragment.pageIndex--;
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleHongBaoResponse(statusCode, headers, (HongBaoResp) response);
    }
}
