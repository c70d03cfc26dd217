/*
 * Runs when the verification-code countdown started by VeriCodeCallback ends, and restores the
 * send button's text colour, which was changed to textview_tip while counting.
 */
package com.zalredor.wcg.ui.register;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TimerFinishListener;

class CountdownFinishListener implements TimerFinishListener {
	final VeriCodeCallback callback;

	CountdownFinishListener(VeriCodeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		callback.activity.sendVeriCodeButton.setTextColor(callback.activity
				.getResources().getColor(R.color.forget_pwd));

	}

}
