/*
 * Caches the title, the amount captions and values, and the category icon of a detail row, stored
 * as that row view's tag for reuse.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class JinQiHuiKanItemHolder {
    TextView titleText;
    TextView investAmountTitle;
    TextView investAmountText;
    TextView profitTitle;
    TextView profitText;
    ImageView categoryIcon;

    final JinQiHuiKanAdapter adapter;

    JinQiHuiKanItemHolder(JinQiHuiKanAdapter adapter) {
        this.adapter = adapter;
    }
}
