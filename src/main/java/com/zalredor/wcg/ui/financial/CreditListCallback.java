/*
 * Handles paged credit-list responses for the credit fragment, merging each page into
 * fragment.creditList and keeping pull-to-refresh, load-more and empty-view state in step. Page 1
 * resets the list and records the total count, and later pages append. On failure the page index
 * is stepped back so the same page is asked for again. onComplete, after either outcome, hides the
 * loading dialog and works out again whether more pages remain.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.CreditListResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class CreditListCallback extends BaseCallback {

    final CreditFragment fragment;

    CreditListCallback(CreditFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object entity) {
        handleList(statusCode, headers, (CreditListResp) entity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable error) {
        ToastUtils.showToast(fragment.getActivity(), errMsg);
        // Relies on pageIndex having been raised before the request; lowering it here makes the
        // next load ask for the failed page again.
        fragment.pageIndex--;
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
        fragment.ptrFrame.refreshComplete();
        // More pages remain while the list size differs from the total, e.g. 20 of 45 loaded gives
        // true and 45 of 45 gives false.
        fragment.loadMoreContainer.loadMoreFinish(false, !(fragment.creditList.size() == fragment.pageCount));
        if (fragment.creditList.size() == 0) {
            fragment.listView.setEmptyView(fragment.emptyView);
        }
    }

    public void handleList(int statusCode, Header[] headers, CreditListResp response) {
        // Only the first page sets the total and clears the old items, so a refresh replaces the
        // list while later pages add to it.
        if (fragment.pageIndex == 1) {
            fragment.pageCount = response.data.content.totalnum;
            fragment.creditList.clear();
        }
        fragment.creditList.addAll(response.data.content.creditlist);
        // While loading more, the adapter stays attached so the list keeps its scroll position; on
        // other loads it is set again.
        if (!fragment.isLoadingMore) {
            fragment.listView.setAdapter(fragment.adapter);
        }

        if (fragment.creditList.size() == 0) {
            fragment.listView.setEmptyView(fragment.emptyView);
            fragment.listView.setVisibility(View.GONE);
        }
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(false, !(fragment.creditList.size() == fragment.pageCount));
        fragment.adapter.notifyDataSetChanged();

    }

}
