package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * Caches one sale-credit row's views.
 */
class SaleCreditHolder {

    final SaleCreditAdapter owner;

    SaleCreditHolder(SaleCreditAdapter owner) {
        this.owner = owner;
    }

    /**
     * 标题
     */
    TextView title;

    /**
     * 转让金额
     */
    TextView amount;

    /**
     * 预计收益
     */
    TextView expectedIncome;

    /**
     * 状态
     */
    TextView status;

    /**
     * 日期
     */
    TextView date;

    /**
     * 日期标题
     */
    TextView dateTitle;

}
