package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

/**
 * Caches one sale-credit row's views. The field named rate shows the expected income and interest
 * shows the status.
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
    TextView rate;

    /**
     * 状态
     */
    TextView interest;

    /**
     * 日期
     */
    TextView date;

    /**
     * 日期标题
     */
    TextView dateTitle;

}
