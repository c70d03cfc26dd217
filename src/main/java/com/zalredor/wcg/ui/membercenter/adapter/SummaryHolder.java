package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 账户信息列表item的holder
 */
class SummaryHolder {
    /**
     * The view fields start as null until assigned.
     */
    TextView titleView;
    TextView valueView;
    TextView dateView;

    /**
     * Set once at construction and never reassigned.
     */
    final AccountInfoAdapter adapter;

    SummaryHolder(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
