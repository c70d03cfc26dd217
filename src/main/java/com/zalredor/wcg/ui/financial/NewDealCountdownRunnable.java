/*
 * Ticks the pre-sale countdown on NewDealDetailActivity once per second, reposting itself on
 * countdownHandler and showing buildCountdownText(false) on investButton until countdownSeconds
 * reaches zero, so with a value of 3 the button opens on the fourth run, about 3 seconds after the
 * first.
 */
package com.zalredor.wcg.ui.financial;

import com.zalredor.wcg.tools.UserDbManager;

class NewDealCountdownRunnable implements Runnable {


	final NewDealDetailActivity activity;

	NewDealCountdownRunnable(NewDealDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if (this.activity.countdownSeconds > 0) {
			this.activity.countdownSeconds--;
			activity.investButton.setText(this.activity
					.buildCountdownText(false));

			this.activity.countdownHandler.postDelayed(this, 1000);
		} 
		
		else {
			// Only a logged-in user who is not new, on a new-user deal, gets a disabled button;
			// every other case enables buying.
			if (this.activity.dealInfoResp.data.content.new_user_deal == 1) {
				if (UserDbManager.getInstance().isLoggedIn()) {
					if (activity.dealInfoResp.data.content.is_new_user == 1) {
						activity.enableInvestButton("立即购买");
					} else {
						activity.disableInvestButton("老用户可在新手专享时间结束后参与竞标");
					}
				} else {
					activity.enableInvestButton("立即购买");
				}
				
			} else {
				activity.enableInvestButton("立即购买");
			}
			
			this.activity.countdownHandler
					.removeCallbacks(this.activity.countdownRunnable);
		}

	}
}
