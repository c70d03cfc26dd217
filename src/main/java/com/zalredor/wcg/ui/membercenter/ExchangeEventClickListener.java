/*
 * Click handler that only records the Sports_Exchange analytics event through MobclickAgent, with
 * the TulipDataActivity as context; it starts no exchange itself.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ExchangeEventClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	ExchangeEventClickListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity, "Sports_Exchange");
	}
}
