package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

/**
 * Caches the name, time and money views of one deal order row.
 */
class DetailHolder {
    TextView titleView;
    TextView valueView;
    TextView hintView;
    final DealOrderAdapter adapter;
    DetailHolder(DealOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
