/*
 * Maps a progress value through one of many easing curves chosen by an Ease constant. interpolate
 * switches on the constant and either computes the curve inline or passes the value to a private
 * helper along with a fixed exponent, overshoot, amplitude or period; the helpers share only the
 * PI2 constant. In-out variants double the input, ease the first half in and mirror the second
 * half, then halve the result. Any constant without a case returns the input unchanged.
 */
package com.selterel.widget.shinebutton.interpolator;

import androidx.annotation.NonNull;

/**
 * Simple helper class containing a static {@link   #interpolate(Ease, float)} method to
 * interpolate a single float value using various Easing functions.
 */
@SuppressWarnings("unused")
public class EaseMath {

	/**
	 * One full turn in radians; the elastic helpers divide it by the period to set how fast the
	 * sine oscillates.
	 */
	private static final double PI2 = Math.PI * 2;

	/**
	 * Interpolate a float value between <code>0.0</code> and <code>1.0</code>,
	 * using the given {@link Ease}, returning the interpolated value.
	 */
	static float interpolate (@NonNull Ease ease, float value) {
		// Example for QUAD_IN_OUT: 0.25 doubles to 0.5 and gives 0.5*0.5^2 = 0.125, while 0.75
		// doubles to 1.5 and gives 1-0.5*0.5^2 = 0.875, so the curve is symmetric about (0.5,
		// 0.5).
		switch (ease) {
			case QUAD_IN:
				return powerIn(value, 2);
			case QUAD_OUT:
				return powerOut(value, 2);
			case QUAD_IN_OUT:
				return powerInOut(value, 2);
			case CUBIC_IN:
				return powerIn(value, 3);
			case CUBIC_OUT:
				return powerOut(value, 3);
			case CUBIC_IN_OUT:
				return powerInOut(value, 3);
			case QUART_IN:
				return powerIn(value, 4);
			case QUART_OUT:
				return powerOut(value, 4);
			case QUART_IN_OUT:
				return powerInOut(value, 4);
			case QUINT_IN:
				return powerIn(value, 5);
			case QUINT_OUT:
				return powerOut(value, 5);
			case QUINT_IN_OUT:
				return powerInOut(value, 5);
			case SINE_IN:
				return (float)(1 - Math.cos((value * Math.PI) / 2));
			case SINE_OUT:
				return (float)Math.sin((value * Math.PI) / 2);
			case SINE_IN_OUT:
				return (float)(-0.5 * (Math.cos(Math.PI * value) - 1));
			case BACK_IN:
				// Overshoot 1.7 written out: the cubic is value^2*((1.7+1)*value-1.7), which dips
				// below 0 early and reaches 1 at value 1.
				return (float)(value * value * (2.7 * value - 1.7));
			case BACK_OUT:
				value--;
				return (float)(value * value * (2.7 * value + 1.7) + 1);
			case BACK_IN_OUT:
				return backInOut(value, 1.7f);
			case CIRC_IN:
				return (float)(-(Math.sqrt(1 - value * value) - 1));
			case CIRC_OUT:
				value -= 1;
				return (float)Math.sqrt(1 - value * value);
			case CIRC_IN_OUT:
				if ((value *= 2) < 1)
					return (float)(-0.5 * (Math.sqrt(1 - value * value) - 1));
				// Java evaluates the left operand first, so value is lowered by 2 before the
				// second read and the product is its square.
				return (float)(0.5 * (Math.sqrt(1 - (value -= 2) * value) + 1));
			case BOUNCE_IN:
				return bounceIn(value);
			case BOUNCE_OUT:
				return bounceOut(value);
			case BOUNCE_IN_OUT:
				if (value < 0.5f)
					return bounceIn(value * 2) * 0.5f;
				return bounceOut(value * 2 - 1) * 0.5f + 0.5f;
			case ELASTIC_IN:
				return elasticIn(value, 1, 0.3);
			case ELASTIC_OUT:
				return elasticOut(value, 1, 0.3);
			case ELASTIC_IN_OUT:
				return elasticInOut(value, 1, 0.45);
			case EASE_IN_EXPO:
				return (float)Math.pow(2, 10 * (value - 1));
			case EASE_OUT_EXPO:
				return (float)-Math.pow(2,-10 * value)+1;
			case EASE_IN_OUT_EXPO:
				if ((value *= 2) < 1)
					return (float)(0.5 * Math.pow( 2, 10 * (value - 1)));
				return (float)(0.5 * (-Math.pow( 2, -10 * (value - 1) ) + 2 ));
			default:
				return value;
		}
	}

	/**
	 * Mirrors bounceOut on both axes, so the bounces come at the start instead of the end.
	 */
	private static float bounceIn (float value) {
		return 1 - bounceOut(1 - value);
	}
	private static float bounceOut (float value) {
		final double s = 7.5625;
		float l;

		double B=0.984375;
		double C=0.9545454545454546;
		double A=0.9090909090909091;
		double D=0.8181818181818182;
		double E=0.9375;
		double F=0.7272727272727273;
		double J=0.5454545454545454;
		double H=0.36363636363636365;

		// The thresholds cut the input into four segments; each is a parabola with factor s
		// centred on its segment and lifted by a growing offset, so every later dip is shallower.
		if (value < H) {
			l = (float)(s * value * value);
		} else {
			if (value < F) {
				value -= J;
				l = (float)(s * value * value + 0.75);
			} else if (value < A) {
				value -= D;
				l = (float)(s * value * value + E);
			} else {
				value -= C;
				l = (float)(s * value * value + B);
			}
		}
		return l;
	}
	private static float elasticIn(float value, double amplitude, double period) {
		// Endpoints are returned unchanged so exactly 0 and 1 come out despite the sine term.
		if (value==0 || value==1) return value;
		value-=1f;
		// With amplitude 1, asin(1) is pi/2 and s is a quarter period; for period 0.3 that is
		// 0.075, the phase shift that makes the sine term give 1 at the end of the curve.
		double s = period/(PI2)*Math.asin(1/amplitude);
		return (float)-(amplitude*Math.pow(2,10*value)*Math.sin((value-s)*PI2/period));
	}
	private static float elasticOut(float value, double amplitude, double period) {
		if (value==0 || value==1) return value;
		double s = period/(PI2)*Math.asin(1/amplitude);
		return (float)(amplitude*Math.pow(2,-10*value)*Math.sin((value-s)*PI2/period)+1);
	}
	private static float powerIn(float value, double power) {
		return (float)Math.pow(value, power);
	}
	private static float powerInOut(float value, double power) {
		double a = 0.5;
		value *= 2;
		if (value < 1) {
			return (float) (a * Math.pow(value, power));
		}
		return (float)(1 - a * Math.abs(Math.pow(2 - value, power)));
	}
	private static float powerOut(float value, double power) {
		return (float)(1 - Math.pow(1 - value, power));
	}
	private static float elasticInOut(float value, double amplitude, double period) {
		double s = period/(PI2)*Math.asin(1/amplitude);
		value*=2;
		if (value<1) {
			return (float)(-0.5*(amplitude*Math.pow(2,10*(value-=1))*Math.sin((value-s)*PI2/period)));

		}
		return (float)(amplitude*Math.pow(2,-10*(value-=1))*Math.sin((value-s)*PI2/period)*0.5+1);
	}
	private static float backInOut(float value, float overshoot) {
		// 1.525 scales the overshoot for the in-out form, so 1.7 becomes about 2.59.
		overshoot*=1.525;
		value*=2;
		if ((value) < 1) return (float)(0.5*((value)*value*(((overshoot)+1)*(value)-(overshoot))));
		return (float)(0.5*((value-=2)*value*(((overshoot)+1)*value+(overshoot))+2));
	}
}
