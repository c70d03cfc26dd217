/*
 * Turns animation progress into a float between two values and passes it to a listener on every
 * frame.
 */
package com.zalredor.wcg.tools;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class InterpolatedAnimation extends Animation {

	private float from;

	private float to;

	private OnValueChangedListener listener;

	public InterpolatedAnimation(float from, float to, OnValueChangedListener listener) {
		this.from = from;
		this.to = to;
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// A linear blend: going from 0 to 200, an interpolated time of 0.25 reports 50.
		listener.onValueChanged(from + (to - from) * interpolatedTime);

	}
}
