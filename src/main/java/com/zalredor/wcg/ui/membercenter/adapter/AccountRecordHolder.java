/*
 * Holds the title, money and date text views of one account record row, plus the
 * AccountInfoAdapter it was made for.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 账户信息列表item的holder
 */
class AccountRecordHolder {
    TextView titleView;
    TextView moneyView;
    TextView dateView;

    final AccountInfoAdapter adapter;

    AccountRecordHolder(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
