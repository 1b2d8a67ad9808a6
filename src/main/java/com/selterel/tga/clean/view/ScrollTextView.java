/*
 * A TextView that slides its text left once when the measured text is wider than a width supplied
 * by the caller. Each new text resets the position and restarts the animation, or cancels it when
 * the text fits.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.selterel.utils.android.LogUtil2;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Description: 文字超出宽度时横向滚动显示的TextView
 */
public class ScrollTextView extends TextView {

    private ObjectAnimator animator;
    /**
     * Supplied through setViewWidth rather than measured; while it is 0, any non-empty text counts
     * as overflowing.
     */
    private int viewWidth;

    public ScrollTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //获取焦点
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Resets any offset left by an earlier animation, so new text starts from its left edge.
        setTranslationX(0);
        scrollIfOverflow();
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    private void scrollIfOverflow() {

        int textWidth = (int) getPaint().measureText(getText().toString());
        if (textWidth > viewWidth) {//文字超出宽度时滚动显示
            // Slides just past the hidden part. For example, text 300 px wide in a 200 px view
            // moves 105 px left.
            float translationX = textWidth - viewWidth + 5;
            LogUtil2.info("textview --->" + textWidth + "----" + viewWidth
                    + "|" + translationX);
            clearAnimation();
            if (animator != null && animator.isStarted()) {//取消可能会有的动画
                animator.cancel();
            }

            // The translationX property animation runs once, linearly, 3.5 s after a 1 s delay. It
            // is not repeated, so the text stays shifted when it ends.
            animator = ObjectAnimator.ofFloat(this, "translationX", 0, -translationX);
            animator.setDuration(3500);
            animator.setStartDelay(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = getMeasuredWidth();//以上次测量的宽度作为宽度参数
        // The previous measured width is passed as the raw spec, whose mode bits are zero, so it
        // is read as UNSPECIFIED with that size.
        super.onMeasure(measuredWidth, heightMeasureSpec);
    }
}
