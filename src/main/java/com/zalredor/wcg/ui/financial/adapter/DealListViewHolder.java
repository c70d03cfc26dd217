/*
 * Caches the seven child views of one deal list row, including the category button and ring
 * progress view, for reuse through the row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.zalredor.wcg.tools.DonutProgress;

class DealListViewHolder {
    TextView sylView;
    TextView qixianView;
    TextView moneyView;
    TextView titleView;
    TextView typeView;
    Button categoryButton;
    DonutProgress progressView;
    final DealListAdapter adapter;
    DealListViewHolder (DealListAdapter adapter) {
        this.adapter = adapter;
    }
}
