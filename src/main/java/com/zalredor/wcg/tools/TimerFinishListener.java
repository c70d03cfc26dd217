/*
 * Declares the callback that CountDownButtonHelper invokes from its reset method.
 */
package com.zalredor.wcg.tools;

public interface TimerFinishListener {
	public void onFinish();
}
