/*
 * Counts newUserLeaveSeconds down once per second on newUserHandler and shows
 * buildCountdownText(true) in newUserText; at zero it enables the buy button, hides newUserLayout
 * and removes pending posts of newUserRunnable.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

//预热倒计时
class NewDealPreheatCountdownRunnable implements Runnable {
	final NewDealDetailActivity activity;

	NewDealPreheatCountdownRunnable(NewDealDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.newUserLeaveSeconds > 0) {
			this.activity.newUserLeaveSeconds--;
			activity.newUserText.setText(this.activity.buildCountdownText(true));

			this.activity.newUserHandler.postDelayed(this, 1000);
		} else {
			activity.enableInvestButton("立即购买");
            activity.newUserLayout.setVisibility(View.GONE);

			this.activity.newUserHandler.removeCallbacks(this.activity.newUserRunnable);
		}
		

	}
}
