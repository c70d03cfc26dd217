/*
 * Declares the callback that InterpolatedAnimation calls with each interpolated float value.
 */
package com.zalredor.wcg.tools;

public interface OnValueChangedListener {
	public void onValueChanged(float value);
}
