package com.zalredor.wcg.tools;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Shows the seconds left on the button, e.g. "重新发送(59)", and hands the button back to its
 * helper when the time is up.
 */
class ButtonCountDownTimer extends CountDownTimer {

	final CountDownButtonHelper helper;
	private final Button button;
	private final String text;

	ButtonCountDownTimer(CountDownButtonHelper helper, long millisInFuture, long countDownInterval,
			Button button, String text) {
		super(millisInFuture, countDownInterval);
		this.helper = helper;
		this.button = button;
		this.text = text;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Ticks come every 990 ms, so whole seconds are counted down one by one; the 15 ms cover
		// the delay of the first tick.
		button.setText(text + "(" + ((millisUntilFinished + 15) / 1000) + ")");
	}

	@Override
	public void onFinish() {
		helper.reset();
	}
}
