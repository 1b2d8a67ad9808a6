/*
 * A TextView that can slide itself left so that text wider than 170 dp scrolls into view; setting
 * new text moves it back to its starting offset.
 */
package com.selterel.tga.clean.view.enterroom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.selterel.utils.android.ScreenUtil;

public class EnterRoomTextView extends TextView {

    public EnterRoomTextView(Context context) {
        this(context, null);
    }

    public EnterRoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Clears any offset left by an earlier scroll, so new text starts at the left edge.
        setTranslationX(0);
    }

    public void startTextScroll() {
        int textWidth = (int) getPaint().measureText(getText().toString());
        int width = ScreenUtil.dp2px(getContext(), 170);
        // Example: if 170 dp is 200 px and the text measures 300 px, offset is 100 and
        // translationX runs from 0 to -100 over 1500 ms. Text no wider than 200 px gives offset <=
        // 0 and no animation.
        int offset = textWidth - width;
        if (offset > 0) {
            // translationX moves the whole view, not the text inside it.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, -offset);
            animator.setDuration(1500);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(getMeasuredWidth(), heightMeasureSpec);
    }
}
