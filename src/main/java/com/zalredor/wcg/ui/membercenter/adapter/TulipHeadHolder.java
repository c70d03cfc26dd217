/*
 * Holds the calendar icon and date text of a date-header row in TulipDataAdapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 运动数据列表-日期头部的holder
 */
class TulipHeadHolder {
    ImageView iconView;
    TextView dateView;

    final TulipDataAdapter adapter;

    TulipHeadHolder(TulipDataAdapter adapter) {
        this.adapter = adapter;
    }
}
