/*
 * Fades views in and out with alpha animations. fadeOut animates opacity from full to zero and,
 * when the animation ends, hands the view to a shared static Handler that detaches it from its
 * parent. fadeIn animates from zero to full after an optional delay and leaves the view attached.
 */
package com.selterel.tga.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 淡入淡出的动画效果设置
 */
public class FadeUtil {

    /**
     * Built without a looper argument, so it uses the looper of the thread that first initializes
     * this class. It expects msg.obj to be a View whose parent is a ViewGroup.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            View view = (View) msg.obj;
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    };

    public static void fadeOut(final View view, long duration){
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted as a message instead of being done inside this callback, so it
                // runs later on the handler's thread.
                Message msg = Message.obtain();
                msg.obj = view;
                handler.sendMessage(msg);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * startOffset delays the fade in milliseconds; for example, 300 and 200 wait 200 ms and then
     * fade in over 300 ms.
     */
    public static void fadeIn(View view, long duration, long startOffset){
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        view.startAnimation(alphaAnimation);
    }
}
