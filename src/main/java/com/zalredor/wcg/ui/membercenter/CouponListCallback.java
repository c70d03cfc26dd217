/*
 * Fills CouponFragment's coupon list one page per response. The adapter is set again unless the
 * fragment is loading more, and an empty list swaps in the empty layout. hasMore is shared by
 * handleCouponResponse and onComplete and tells the load-more container whether another page may
 * exist.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.CouponResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

/**
 * 优惠券列表请求
 */
class CouponListCallback extends BaseCallback {

    final CouponFragment fragment;
    /** False once a page comes back empty: the list has reached its end. */
    private boolean hasMore = true;

    CouponListCallback(CouponFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    public void handleCouponResponse(int statusCode, Header[] headers, CouponResp resp) {
        // pageIndex 1 is the first page, so older coupons are dropped. Any later page is appended
        // to those already held.
        if (fragment.pageIndex == 1) {
            fragment.couponList.clear();
        }
        fragment.couponList.addAll(resp.data.content);

        if (!fragment.isLoadingMore) {
            // Resetting the adapter happens only outside load-more. During load-more the current
            // adapter is kept and just notified at the end.
            fragment.listView.setAdapter(fragment.couponAdapter);
        }

        if (fragment.couponList.size() == 0) {
            fragment.listView.setEmptyView(fragment.emptyLayout);
            fragment.emptyIv.setVisibility(View.GONE);
            fragment.emptyTv.setText("\u6682\u65E0\u6570\u636E");
            fragment.listView.setVisibility(View.GONE);
        }

        // An empty page ends paging. A page of size 0 sets hasMore to false, while a page of 10
        // keeps it true.
        hasMore = resp.data.content.size() > 0;

        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(false, hasMore);
        fragment.couponAdapter.notifyDataSetChanged();
    }

    public void onComplete() {
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(false, hasMore);
        if (fragment.couponList.size() == 0) {
            fragment.listView.setEmptyView(fragment.emptyLayout);
        }
        BaseFragmentActivity.instance.dismissLoading();
    }

    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(fragment.activity, error);
        // pageIndex drops by one, so 3 becomes 2 after a failed request. hasMore keeps its last
        // value, and loadMoreFinish gets (true, true) instead of (false, hasMore).
        fragment.pageIndex--;
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    /**
     * response must be a CouponResp, or the cast throws ClassCastException.
     */
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleCouponResponse(statusCode, headers, (CouponResp) response);
    }
}
