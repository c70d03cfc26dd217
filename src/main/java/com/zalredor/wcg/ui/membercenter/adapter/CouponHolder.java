/*
 * Holds the value, title, date, mark and project-term views of one coupon row; CouponAdapter fills
 * them once and keeps the holder in the row's tag.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 优惠券item的holder
 */
class CouponHolder {
    TextView valueView;
    TextView titleView;
    TextView dateView;
    TextView markView;
    TextView projectDateView;

    final CouponAdapter adapter;

    CouponHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}
