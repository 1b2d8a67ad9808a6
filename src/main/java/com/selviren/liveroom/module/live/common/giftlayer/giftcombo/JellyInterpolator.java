package com.selviren.liveroom.module.live.common.giftlayer.giftcombo;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles like jelly: a damped oscillation around the end value.
 */
public class JellyInterpolator implements Interpolator {

    private static final float FACTOR = 0.3f;

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - FACTOR / 4) * (2 * Math.PI) / FACTOR) + 1);
    }
}
