/*
 * When the view is tapped, shows a fixed toast using the owning SafeCenterAdapter's context.
 * Nothing else changes.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.view.View;

import com.zalredor.wcg.prefs.ToastUtils;

class ShowTipClickListener implements View.OnClickListener {

    final SafeCenterAdapter owner;

    ShowTipClickListener(SafeCenterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(owner.context, "推出喽");
    }
}
