/*
 * Runs on the looper of the thread that creates it and sets NewDealDetailActivity's progressBar to
 * the value carried in each message's what field.
 */
package com.zalredor.wcg.ui.financial;

import android.os.Handler;
import android.os.Message;

// 进度更新部分
class DealProgressHandler extends Handler {


	final NewDealDetailActivity activity;

	DealProgressHandler(NewDealDetailActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int value = msg.what;
		activity.progressBar.setProgress(value);
	}
}
