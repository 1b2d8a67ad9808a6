/*
 * Base for a guide image that stays up for about three seconds of unpaused time, plays an exit
 * animation and then removes or hides itself. The constructor runs the subclass layout hook, marks
 * the view shown and starts a half-second timer. The timer calls startExitAnimation, and the
 * animation's end callback calls removeFromParent. setPause hides or reshows the view and, through
 * the shared paused flag, holds the timer's countdown still. The exiting and shown flags keep the
 * exit from running twice.
 */
package com.selterel.tga.clean.liveroom.noviceboot;

import android.content.Context;
import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.selterel.tga.R;

/*
** 新手指引的通用弹出视图，实现主要弹出以及视图隐藏动画的显示。
 */

public abstract class NoviceView extends AppCompatImageView implements Animation.AnimationListener {

    private boolean paused;
    private AutoHideTimer hideTimer;
    private boolean exiting;
    private boolean shown;
    private Animation enterAnimation;

    public NoviceView(Context context) {
        this(context, null);
    }

    public NoviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initLayout();
        this.shown = true;
        this.hideTimer = new AutoHideTimer();
        this.hideTimer.start();
        // The timer starts here, so the countdown begins when the view is constructed, not when it
        // is attached or drawn.
        this.enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_luckygift_noviceboot_enter_in);

    }

    protected abstract void initLayout();

    /**
    * 启动消失动画
     */
    public void startExitAnimation() {
        // Runs at most once: exiting stays true afterward, and a view already removed (shown
        // false) is left alone, so the timer can call this on every tick without restarting the
        // animation.
        if (!exiting && shown) {
            exiting = true;
            //先停止正在运行的弹入动画
            clearAnimation();
            Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_luckygift_noviceboot_enter_out);
            exitAnimation.setAnimationListener(this);
            //启动消失动画
            startAnimation(exitAnimation);
        }
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        // With no parent nothing changes and shown stays true; a RelativeLayout parent drops the
        // view, and any other parent only hides it.
        if (parent != null) {
            if (parent instanceof RelativeLayout) {
                ((RelativeLayout) parent).removeView(this);
            } else {
                setVisibility(GONE);
            }
            shown = false;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        removeFromParent();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
    * 释放Timer资源
     */
    public void cancelTimer() {
        clearAnimation();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
    * 暂停隐藏Timer
     */
    public void setPause(boolean pause) {
        this.paused = pause;
        // Once the exit has begun, either pausing or resuming ends the guide at once: the timer is
        // cancelled and the view leaves its parent without waiting for the animation to finish.
        if (exiting) {
            cancelTimer();
            removeFromParent();
        } else {
            if (!pause) {
                setVisibility(VISIBLE);
                enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_luckygift_noviceboot_enter_in);
                startAnimation(enterAnimation);
            } else {
                setVisibility(GONE);
                //先停止正在运行的弹入动画
                clearAnimation();
            }
        }
    }

    private class AutoHideTimer extends CountDownTimer {

        private int visibleMillis = 3000;
        /**
         * The exit fires on the first tick whose millisUntilFinished is below this value, which
         * starts 3000 ms under the total. Each paused tick lowers it by 500 so it keeps pace with
         * the countdown; for example, two paused ticks move it to MAX - 4000 and delay the exit by
         * one second.
         */
        private int hideThresholdMillis = Integer.MAX_VALUE - 3000;
        private int idleTicks;

        public AutoHideTimer() {
            super(Integer.MAX_VALUE, 500);
        }

        @Override
        public void onFinish() {
            cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 暂停期间阈值随之顺延，未暂停累计约3秒后启动消失动画
            if (millisUntilFinished < hideThresholdMillis) {
                if (shown) {
                    startExitAnimation();
                    idleTicks = 0;
                }
                else {
                    // After the view is gone, three more ticks pass before the timer stops itself.
                    if (++idleTicks >= 3) {
                        cancel();
                    }
                }
            } else {
                if (paused) {
                    hideThresholdMillis -= 500;
                } else {
                    visibleMillis -= 500;
                }

            }
        }
    }
}
