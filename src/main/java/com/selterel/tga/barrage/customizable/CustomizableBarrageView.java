/*
 * Animates one barrage item as a text view sliding horizontally across the screen, then resets and
 * detaches itself. showDanmaku styles the view, sets the text, measures its one-line width, picks
 * a duration and starts one of two animations. Both animations end in reset, which clears the
 * text, removes the view from its parent and lowers the running flag that the row's pool checks
 * before reusing the view.
 */
package com.selterel.tga.barrage.customizable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.selterel.utils.android.ScreenUtil;

import java.lang.ref.WeakReference;

public class CustomizableBarrageView extends AppCompatTextView {

    /**
     * True from the start of an animation until reset; the row's pool reuses this view only while
     * the flag is false.
     */
    private boolean running = false;
    private WeakReference<Context> contextRef;

    public CustomizableBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        setHighlightColor(getResources().getColor(
            android.R.color.transparent));
        setGravity(Gravity.TOP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        setLayoutParams(params);
    }

    public CustomizableBarrageView(Context context) {
        this(context, null);
    }

    public CustomizableBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * duration is in seconds, and the larger of the caller's value and the item's own value wins:
     * if the row passes 4 and the item asks for 6, the animation runs for 6 seconds. Style 1
     * selects the animation with a pause; every other style scrolls straight through.
     */
    public void showDanmaku(BarrageItem danmakuItem, int duration) {
        if (danmakuItem == null) return;
        applyStyle(danmakuItem);
        requestLayout();
        setText(danmakuItem.getText());
        setMovementMethod(LinkMovementMethod.getInstance());
        // Measured after applyStyle and setText, so the width reflects this item's padding, text
        // size and text.
        int textWidth = (int) measureTextWidth(0);
        if (danmakuItem.getDuration() > duration) {
            duration = danmakuItem.getDuration();
        }
        switch (danmakuItem.getStyle()) {
            case 1:
                animateWithPause(textWidth, duration);
                break;
            default:
                animateSingle(textWidth, duration);
                break;
        }
    }

    private void applyStyle(BarrageItem danmakuItem) {
        // Horizontal padding is twice PADDING entries 0 and 2, while vertical padding uses entries
        // 1 and 3 as they are; each value is converted from dp to pixels.
        setPadding(ScreenUtil.dip2px(getContext(), BarrageItem.PADDING[0] * 2), ScreenUtil.dip2px(getContext(), BarrageItem.PADDING[1]), ScreenUtil.dip2px(getContext(), BarrageItem.PADDING[2] * 2), ScreenUtil.dip2px(getContext(), BarrageItem.PADDING[3]));
        if (danmakuItem.getBackgroundColor() != 0) {
            setBackgroundColor(danmakuItem.getBackgroundColor());
        }
        setTextSize(danmakuItem.getTextSize());
    }

    private void animateSingle(int textWidth, int duration) {
        running = true;
        Context context = contextRef.get();
        if (context == null) return;
        // Empty text hides the view with GONE, but the animation still runs and still resets the
        // view at its end.
        if (TextUtils.isEmpty(getText().toString())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // x runs from the right screen edge to minus the text width, so the item fully enters and
        // fully leaves. Speed depends on the text width: on a 1080px screen with 360px of text and
        // 6 seconds, the view covers 1440px at 240px per second.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getResources().getDisplayMetrics().widthPixels, -textWidth);
        animator.setDuration(duration * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reset(animator);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                reset(animator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void animateWithPause(int textWidth, int duration) {
        running = true;
        Context context = contextRef.get();
        if (context == null) return;
        if (TextUtils.isEmpty(getText().toString())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        int w = (int) getResources().getDisplayMetrics().widthPixels;
        float ratioLeft = w / ((textWidth + w) * 1.0f);
        // Phase one slides from the right edge to x 0 over the full duration. Phase two waits 3
        // seconds, then slides off to minus the text width.
        final ObjectAnimator animatorIn = ObjectAnimator.ofFloat(this, "x", w, 0);
        animatorIn.setDuration(duration * 1000);
        animatorIn.setInterpolator(new LinearInterpolator());
        final ObjectAnimator animatorOut = ObjectAnimator.ofFloat(this, "x", 0, -textWidth);
        // Scaling by textWidth / w keeps phase one's speed. With w 1080, textWidth 540 and
        // duration 4, phase one takes 4000 ms and phase two takes 2000 ms after its 3000 ms delay.
        animatorOut.setDuration((long) (textWidth * 1.0f / w * (duration* 1000)));
        animatorOut.setInterpolator(new LinearInterpolator());
        animatorOut.setStartDelay(3000);
        animatorOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reset(animatorOut);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                reset(animatorOut);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Phase two starts only from phase one's end, so cancelling phase one resets the
                // view at once and phase two never runs.
                animatorOut.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                reset(animatorIn);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorIn.start();
    }

    /**
     * 重置属性
     */
    private void reset(ObjectAnimator animator) {
        // Removing the listeners stops this animator from calling reset a second time. running is
        // cleared last, so the pool can hand the view out only after it has been detached.
        setVisibility(INVISIBLE);
        clearAnimation();
        animator.removeAllListeners();
        setText("");
        removeFromParent();
        running = false;
    }

    /**
     * 测量不考虑换行的情况
     */
    private float measureTextWidth(int needReduce) {
        // Empty text measures as 0. Otherwise the result is the paint width of the whole string
        // plus needReduce, both horizontal paddings and the compound drawable padding.
        return TextUtils.isEmpty(getText().toString()) ? 0 : getPaint().
            measureText(getText().toString()) + needReduce + getPaddingLeft() + getPaddingRight() + getCompoundDrawablePadding();
    }

    private void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The previous measured width is passed as the width spec; with zero mode bits it is
        // UNSPECIFIED, so the parent does not limit the width.
        super.onMeasure(getMeasuredWidth(), heightMeasureSpec);
    }

}
