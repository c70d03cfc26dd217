package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * 帐户信息item数据时的holder
 */
class ProductDetailHolder {
    TextView titleView;
    TextView moneyView;
    TextView statusView;
    TextView rateView;
    TextView interestView;
    TextView dateView;
    Button actionButton;

    /**
     * Set once at construction and never reassigned.
     */
    final AccountInfoAdapter adapter;

    ProductDetailHolder(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
