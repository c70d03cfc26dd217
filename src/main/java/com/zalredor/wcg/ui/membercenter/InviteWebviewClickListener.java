package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * 单击监听类：执行返回处理
 */
class InviteWebviewClickListener implements View.OnClickListener {

    final InviteWebviewActivity activity;

    InviteWebviewClickListener(InviteWebviewActivity inviteWebviewActivity) {
        activity = inviteWebviewActivity;
    }

    /**
     * Any click is passed to handleBack on the invite activity.
     */
    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
