/*
 * Click listener that calls JiaoYiDetailActivity's finishToMain on each click of the view it is
 * set on.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * 监听交易详情页按钮
 */
class TransactionDetailClickListener implements View.OnClickListener {

    final JiaoYiDetailActivity activity;

    TransactionDetailClickListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishToMain();
    }
}
