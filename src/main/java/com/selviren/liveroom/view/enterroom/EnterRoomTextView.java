/*
 * A TextView that scrolls its text left when the text is wider than a fixed 266 dp. startTextAnim
 * runs a single 1500 ms linear slide of translationX by the overflow, and every setText puts the
 * text back at its start.
 */
package com.selviren.liveroom.view.enterroom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.selviren.liveroom.base.utils.Util;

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
        // Without this reset, new text would appear at the offset left by the previous scroll.
        setTranslationX(0);
    }


    public void startTextAnim() {
        int viewWidth = Util.dp2px(getContext(), 266.0F);
        int textWidth = (int) getPaint().measureText(getText().toString());
        // Example: text measuring 300 px with 266 dp = 266 px (density 1) gives overflow 34,
        // animated from 0 to -34; text that fits starts no animation.
        int overflow = textWidth - viewWidth;
        // 文字超出可见宽度时，向左滚动显示超出部分
        if (overflow > 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -overflow);
            objectAnimator.setDuration(1500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(getMeasuredWidth(), heightMeasureSpec);
    }
}
