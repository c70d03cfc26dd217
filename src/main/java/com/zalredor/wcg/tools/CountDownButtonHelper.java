/*
 * Disables a button while a countdown timer runs and restores its original text on reset.
 */
package com.zalredor.wcg.tools;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonHelper {

	TimerFinishListener finishListener;
	private CountDownTimer timer;
	private Button button;
	private String text;

	public CountDownButtonHelper(Button button, String text, int totalSeconds, int intervalSeconds) {
		this.text = text;
		this.button = button;
		// Seconds become milliseconds, and the tick is shortened by 10 ms; for example, 60 and 1
		// give a 60000 ms timer that ticks every 990 ms.
		timer = new ButtonCountDownTimer(this, totalSeconds * 1000,
				intervalSeconds * 1000 - 10, button, text);
	}

	public void start() {
		button.setEnabled(false);
		timer.start();
	}

	public void setOnFinishListener(TimerFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * A finish listener must be set first, because it is called without a null check.
	 */
	public void reset() {
		button.setEnabled(true);
		button.setText(text);
		finishListener.onFinish();
		timer.cancel();
	}

}
