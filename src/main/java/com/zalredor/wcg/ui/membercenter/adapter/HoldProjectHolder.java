/*
 * Caches the six TextViews of one item_project_item row, kept as the row's tag so
 * HoldProjectAdapter reuses them.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

class HoldProjectHolder {
    TextView titleText;
    TextView profitTitle;
    TextView investAmountText;
    TextView rateText;
    TextView profitText;
    TextView dateText;

    final HoldProjectAdapter adapter;

    HoldProjectHolder(HoldProjectAdapter adapter) {
        this.adapter = adapter;
    }
}
