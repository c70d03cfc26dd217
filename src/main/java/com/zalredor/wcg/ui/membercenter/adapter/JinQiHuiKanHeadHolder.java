/*
 * Caches the calendar icon and date text of a header row, stored as that row view's tag.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class JinQiHuiKanHeadHolder {
    ImageView calendarIcon;
    TextView dateText;

    final JinQiHuiKanAdapter adapter;

    JinQiHuiKanHeadHolder(JinQiHuiKanAdapter adapter) {
        this.adapter = adapter;
    }
}
