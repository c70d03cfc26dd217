/*
 * Declares the callback that ShakeDetector invokes when it detects a shake.
 */
package com.zalredor.wcg.tools;

public interface OnShakeListener {
	public void onShake();
}
