/*
 * Fills AvlCouponListActivity's coupon list from a paged reply, writing straight into its page,
 * coupons, adapter and listView fields. onSuccessful casts the reply to AvlCouponResp and hands it
 * to handleCouponList, which replaces the list on page 1 and appends on later pages. onComplete
 * stops the refresh and load-more indicators, and onFailure toasts the message and steps page back
 * by one.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AvlCouponResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class AvlCouponListCallback extends BaseCallback {

	final AvlCouponListActivity activity;

	AvlCouponListCallback(AvlCouponListActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	public void handleCouponList(int statusCode, Header[] headers,
			AvlCouponResp response) {
		// Page 1 is a fresh load, so the earlier coupons are dropped before the new ones are
		// added.
		if (this.activity.page == 1) {
			this.activity.coupons.clear();
		}

		this.activity.coupons.addAll(response.data.content);

		if (!this.activity.loadingMore) {
			this.activity.listView.setAdapter(this.activity.adapter);
		}

        if (this.activity.coupons.size() == 0) {
            //用emptyView显示空提示
            this.activity.listView.setEmptyView(this.activity.emptyView);
            this.activity.listView.setVisibility(View.GONE);
        }

        // An empty page ends paging: if page 3 returns no items, the load-more footer is hidden.
        if (response.data.content.size() <= 0) {
			this.activity.listView.hideLoadMore();
		}

        this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onComplete() {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();

        if (this.activity.coupons.size() == 0) {
            this.activity.listView.setEmptyView(this.activity.emptyView);
        }
	}

	@Override
	public void onFailure(int code, Header[] headers, String msg, Throwable throwable) {
        ToastUtils.showToast(this.activity, msg);
        this.activity.page--;
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers,
			Object responesObj) {
		handleCouponList(statusCode, headers, (AvlCouponResp) responesObj);

	}

}
