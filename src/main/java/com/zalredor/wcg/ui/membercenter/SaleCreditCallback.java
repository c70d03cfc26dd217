/*
 * Receives each page of sold-credit rows for MyCreditSaleFragment and merges it into creditItems,
 * reading and writing the fragment's pageIndex, isLoadingMore and totalCount. Page 1 clears the
 * list and records the server's total, and later pages append. handleResponse and onComplete both
 * stop the refresh spinner and tell the footer whether more can be loaded. onFailure steps
 * pageIndex back so the failed page is requested again.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.SaleCreditResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class SaleCreditCallback extends BaseCallback {
    final MyCreditSaleFragment fragment;
    /** False once a page comes back empty, though fewer rows than totalnum came. */
    private boolean hasMore = true;

    SaleCreditCallback(MyCreditSaleFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    public void handleResponse(int statusCode, Header[] headers, SaleCreditResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.fragment.getActivity(), response.data.msg);
        } else {
            if (this.fragment.pageIndex == 1) {
                // totalnum is read only on page 1 and kept in totalCount for the pages after it.
                this.fragment.totalCount = response.data.content.totalnum;
                this.fragment.creditItems.clear();
            }

            this.fragment.creditItems.addAll(response.data.content.creditlist);
            // A load-more keeps the current adapter; a first load or refresh sets it again, which
            // returns the list to its top.
            if (!this.fragment.isLoadingMore) {
                this.fragment.listView.setAdapter(this.fragment.adapter);
            }

            // When nothing has loaded, the empty layout takes the list's place and shows text
            // only, with its image hidden.
            if (this.fragment.creditItems.size() == 0) {
                this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
                this.fragment.emptyImageView.setVisibility(View.GONE);
                this.fragment.emptyTextView.setText("暂无数据");
                this.fragment.listView.setVisibility(View.GONE);
            }

            if (response.data.content.creditlist.size() <= 0) {
                hasMore = false;
            }

            this.fragment.ptrFrame.refreshComplete();
            // The footer offers more only while creditItems.size() differs from totalCount and the
            // last page was not empty. For example, totalCount 30 with 30 rows loaded gives false,
            // and 10 rows after a non-empty page gives true.
            this.fragment.loadMoreContainer.loadMoreFinish(false, this.fragment.creditItems.size() == this.fragment.totalCount ? false : hasMore);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
        this.fragment.ptrFrame.refreshComplete();
        this.fragment.loadMoreContainer.loadMoreFinish(false, hasMore && this.fragment.creditItems.size() != this.fragment.totalCount);
        if (this.fragment.creditItems.size() == 0) {
            this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(this.fragment.getActivity(), content);
        // Moving pageIndex back one step makes the next load request the page that failed.
        this.fragment.pageIndex--;
        this.fragment.ptrFrame.refreshComplete();
        this.fragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleResponse(statusCode, headers, (SaleCreditResp) response);
    }
}
