/*
 * Caches the rate, term, price and title views and the ring progress view of one credit row, for
 * reuse through the row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

import com.zalredor.wcg.tools.DonutProgress;

class CreditListViewHolder {
    TextView sylView;
    TextView qixianView;
    TextView moneyView;
    TextView titleView;
    DonutProgress progressView;
    final CreditListAdapter adapter;
    CreditListViewHolder (CreditListAdapter adapter) {
        this.adapter = adapter;
    }
}
