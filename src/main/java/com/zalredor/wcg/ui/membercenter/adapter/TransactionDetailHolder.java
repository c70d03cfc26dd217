/*
 * Holds the title, amount and date views of one transaction-detail row, created and filled by
 * TransactionDetailAdapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 交易明细item的holder
 */
class TransactionDetailHolder {
    TextView titleView;
    TextView detailView;
    TextView dateView;

    final TransactionDetailAdapter adapter;

    TransactionDetailHolder(TransactionDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
