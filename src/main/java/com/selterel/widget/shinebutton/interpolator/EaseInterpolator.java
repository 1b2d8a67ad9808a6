package com.selterel.widget.shinebutton.interpolator;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

/**
 * Simple class implementing the {@link Interpolator} interface, accepting
 * an {@link Ease} as constructor param. Its {@link #getInterpolation(float)} method
 * then delegates to the static {@link EaseMath#interpolate(Ease, float)} method.
 */

public class EaseInterpolator implements Interpolator {
	private final Ease ease;

	public EaseInterpolator (@NonNull Ease ease) {
		this.ease = ease;
	}

	public Ease getEase () {
		return ease;
	}

	/**
	 * The framework passes the elapsed fraction. The stored ease alone decides the output, so one
	 * instance always maps the same input the same way.
	 */
	@Override public float getInterpolation (float input) {
		return EaseMath.interpolate(ease, input);
	}
}
