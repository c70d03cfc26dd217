/*
 * Holds the child views of one coupon row, looked up once and then reused through the row's tag,
 * plus the adapter that created it.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import me.grantland.widget.AutofitTextView;

class CouponViewHolder {
    AutofitTextView valueView;
    ImageView selectView;
    TextView titleView;
    TextView markView;
    TextView dateView;
    final CouponListAdapter adapter;
    CouponViewHolder (CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}
