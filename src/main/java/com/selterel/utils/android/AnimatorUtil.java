package com.selterel.utils.android;

import android.animation.ObjectAnimator;
import android.view.View;

/** Slide animators for panels; the caller sets duration and starts them. */
public final class AnimatorUtil {

    private AnimatorUtil() {
    }

    public static ObjectAnimator translationX(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
    }

    public static ObjectAnimator translationY(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
    }
}
