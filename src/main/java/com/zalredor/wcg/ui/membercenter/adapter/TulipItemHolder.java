/*
 * Holds the distance, time and pace views of a sport data row in TulipDataAdapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * 运动数据列表-数据项的holder
 */
class TulipItemHolder {
    TextView amountView;
    TextView timeView;
    TextView speedView;

    final TulipDataAdapter adapter;

    TulipItemHolder(TulipDataAdapter adapter) {
        this.adapter = adapter;
    }
}
