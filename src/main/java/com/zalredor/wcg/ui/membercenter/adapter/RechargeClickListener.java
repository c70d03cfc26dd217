/*
 * Handles a click on the header's recharge button: it records the MBC_ChongZhi event through
 * MobclickAgent and then starts ChongZhiActivity with the adapter's context, so the event is
 * logged before the screen starts.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;

class RechargeClickListener implements View.OnClickListener {
    final MemberCenterAdapter adapter;

    RechargeClickListener(MemberCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    	MobclickAgent.onEvent(adapter.context, "MBC_ChongZhi");
        Intent intent = new Intent();
        intent.setClass(adapter.context, ChongZhiActivity.class);
        adapter.context.startActivity(intent);
    }
}
