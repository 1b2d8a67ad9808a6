package com.selterel.tga.clean.sportsroom.anim;

import android.view.View;
import android.view.animation.AnimationSet;

/**
 * A floating point view with the animation that moves it, kept so clearAll can cancel it.
 */
class PointAnimation {
    final View view;
    final AnimationSet animationSet;

    PointAnimation(View view, AnimationSet animationSet) {
        this.view = view;
        this.animationSet = animationSet;
    }
}
