/*
 * Caches the name, date and amount views of one credit order row for reuse through the row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

class CreditOrderViewHolder {
    TextView nameView;
    TextView dateView;
    TextView moneyView;
    final CreditOrderAdapter adapter;

    CreditOrderViewHolder(CreditOrderAdapter adapter){
        this.adapter = adapter;
    }
}
