/*
 * Fades ViewPager pages by scroll position. A page at position 0 is fully opaque, fades linearly
 * to minAlpha (0.5) at -1 or 1, and stays at minAlpha beyond that. It runs after the base class's
 * delegate transform.
 */
package com.selterel.tga.clean.view.powerpoint;

import android.annotation.TargetApi;
import android.view.View;


public class AlphaPageTransformer extends BasePageTransformer {

    private float minAlpha = 0.5F;

    @Override
    @TargetApi(11)
    public void transformView(View view, float position) {
        view.setScaleX(0.999f);

        if (position < -1) {
            view.setAlpha(minAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // For a page left of centre: position -0.4 gives 0.5 + 0.5 * 0.6 = 0.8.
                float factor = minAlpha + (1 - minAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                // For a page right of centre: position 0.25 gives 0.5 + 0.5 * 0.75 = 0.875.
                float factor = minAlpha + (1 - minAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else {
            view.setAlpha(minAlpha);
        }
    }
}
