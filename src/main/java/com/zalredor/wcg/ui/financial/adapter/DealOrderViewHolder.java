/*
 * Caches the name, time and amount views of one deal order row for reuse through the row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

class DealOrderViewHolder {
    TextView nameView;
    TextView timeView;
    TextView moneyView;
    final DealOrderAdapter adapter;
    DealOrderViewHolder(DealOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
