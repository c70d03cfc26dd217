/*
 * Callbacks that PatternPathView fires when a touch gesture ends.
 */
package com.zalredor.wcg.ui.gesturepwd;

public interface PatternListener {

	public void onPatternVerified();

	public void onPatternInput(String pattern);

	public void onPatternError();
}
