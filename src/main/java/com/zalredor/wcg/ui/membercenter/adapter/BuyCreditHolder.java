/*
 * Holds the five text views of one bought-credit row; BuyCreditAdapter fills them on inflate and
 * stores the holder in the row's tag.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 购买债权记录item的holder
 */
class BuyCreditHolder {
    TextView titleView;
    TextView amountView;
    TextView interestView;
    TextView sharesView;
    TextView dateView;

    final BuyCreditAdapter adapter;

    BuyCreditHolder(BuyCreditAdapter adapter) {
        this.adapter = adapter;
    }
}
