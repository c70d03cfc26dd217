/*
 * Click listener that runs InviteWebviewActivity's handleBack on each click. This is the same back
 * handling the retry dialog uses.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * 单击监听类：执行返回处理
 */
class InviteWebviewActionListener implements View.OnClickListener {

    final InviteWebviewActivity activity;

    InviteWebviewActionListener(InviteWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
