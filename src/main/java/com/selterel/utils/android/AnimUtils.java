package com.selterel.utils.android;

import android.animation.ObjectAnimator;
import android.view.View;

/** Slide animators for panels; the caller sets duration and starts them. */
public final class AnimUtils {

    private AnimUtils() {
    }

    public static ObjectAnimator translateX(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
    }

    public static ObjectAnimator translateY(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
    }
}
