/*
 * Animator listener that links one heart to its view. When the animation ends, it takes the heart
 * out of the drawn list, parks it in the view's bitmap cache and asks for a redraw. On cancel it
 * only asks for a redraw and leaves the heart in the list. Both fields must be set before the
 * animator runs.
 */
package com.selterel.views.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.core.view.ViewCompat;

class HeartAnimationListener extends AnimatorListenerAdapter {

    HeartAnimatorView.Heart heart;
    HeartAnimatorView view;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        view.removeHeart(heart);
        ViewCompat.postInvalidateOnAnimation(view);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
