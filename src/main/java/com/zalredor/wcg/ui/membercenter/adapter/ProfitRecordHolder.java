/*
 * Holds the icon, title, subtitle and value views of one earnings row, together with the
 * EarningsAdapter that created it.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收益列表item的holder
 */
class ProfitRecordHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;

    final EarningsAdapter adapter;

    ProfitRecordHolder(EarningsAdapter adapter) {
        this.adapter = adapter;
    }
}
