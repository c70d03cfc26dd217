/*
 * Opens a non-cancelable logout confirmation dialog on the safe-center screen. Its confirm button
 * is wired to LogoutConfirmListener and its cancel button to LogoutCancelListener. Both receive
 * this listener so they can reach the activity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.tools.AlertDialogBuilder;

class LogoutClickListener implements View.OnClickListener {
    final SafeCenterActivity safeCenterActivity;

    LogoutClickListener(SafeCenterActivity activity) {
        safeCenterActivity = activity;
    }

    public void onClick(View v) {
        new AlertDialogBuilder(safeCenterActivity).create().setTitle("退出登录").setMessage("确定退出登录吗?")
                .setPositiveButton("确定", new LogoutConfirmListener(this)).setNegativeButton("取消", new LogoutCancelListener(this))
                .setCancelable(false).show();
    }
}
