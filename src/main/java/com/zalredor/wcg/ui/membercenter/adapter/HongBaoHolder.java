/*
 * Holds the value, title, date and status views of one red-packet row, created and filled by
 * HongBaoAdapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 红包item的holder
 */
class HongBaoHolder {
    TextView valueView;
    TextView titleView;
    TextView dateView;
    TextView statusView;

    final HongBaoAdapter adapter;

    HongBaoHolder(HongBaoAdapter adapter) {
        this.adapter = adapter;
    }
}
