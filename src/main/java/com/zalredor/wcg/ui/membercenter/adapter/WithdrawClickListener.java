/*
 * Handles a click on the header's withdraw button: it records the MBC_TiXian event through
 * MobclickAgent and then starts TiXianActivity with the adapter's context, so the event is logged
 * before the screen starts.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.ui.membercenter.TiXianActivity;

class WithdrawClickListener implements View.OnClickListener {
    final MemberCenterAdapter adapter;

    WithdrawClickListener(MemberCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    	MobclickAgent.onEvent(adapter.context, "MBC_TiXian");
        Intent intent = new Intent();
        intent.setClass(adapter.context, TiXianActivity.class);
        adapter.context.startActivity(intent);
    }
}
