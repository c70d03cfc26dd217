/*
 * Handles the no-coupon choice: it sets selectedCoupon to null first, then calls selectCoupon with
 * -1 on AvlCouponListActivity.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

class NoCouponClickListener implements View.OnClickListener {

	final AvlCouponListActivity activity;

	NoCouponClickListener(AvlCouponListActivity avlCouponListActivity) {
		this.activity = avlCouponListActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.selectedCoupon = null;
		this.activity.selectCoupon(-1);
	}
}
