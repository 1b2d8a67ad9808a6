package com.selterel.tga.clean.commonlive.giftview;

import android.view.animation.Interpolator;

/**
 * A damped spring: overshoots the end value, swings back and settles on it (the combo count's bounce).
 */
public class ReboundInterpolator implements Interpolator {

    private static final float FACTOR = 0.3f;

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - FACTOR / 4) * (2 * Math.PI) / FACTOR) + 1);
    }
}
