package com.selterel.tga.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.core.view.ViewCompat;

/**
 * Returns a heart's frame to the view when its animation finishes.
 */
class HeartAnimatorView$1 extends AnimatorListenerAdapter
{
   HeartAnimatorView.HeartFrame frame;
   HeartAnimatorView view;
   @Override
   public void onAnimationEnd(Animator animation)
   {
      super.onAnimationEnd(animation);

      // Cancelling also ends the animator, so the frame is released here.
      view.release(frame);
      ViewCompat.postInvalidateOnAnimation(view);
   }

   @Override
   public void onAnimationCancel(Animator animation)
   {
      super.onAnimationCancel(animation);
      ViewCompat.postInvalidateOnAnimation(view);
   }
}
