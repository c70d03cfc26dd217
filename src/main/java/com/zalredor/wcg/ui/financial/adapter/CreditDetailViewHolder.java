/*
 * Caches the single title view of a credit detail row for reuse through the row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

class CreditDetailViewHolder {
    TextView titleView;
    final CreditDetailAdapter adapter;
    CreditDetailViewHolder (CreditDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
