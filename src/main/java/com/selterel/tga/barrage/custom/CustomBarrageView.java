/*
 * A one-line barrage text view that centers its text, makes the text highlight color transparent,
 * and asks a FrameLayout parent for wrap-content size centered vertically. Its running flag, read
 * through isRunning, starts false and is never changed by this class.
 */
package com.selterel.tga.barrage.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CustomBarrageView extends TextView {

    private boolean running = false;
    private WeakReference<Context> contextRef;

    public CustomBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        setHighlightColor(getResources().getColor(
            android.R.color.transparent));
        setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);

    }

    public CustomBarrageView(Context context) {
        this(context, null);
    }

    public CustomBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The previous measured width is passed as the width spec; its mode bits are zero, which
        // is UNSPECIFIED, so the parent's width limit is dropped and the text can stay on one
        // line.
        super.onMeasure(getMeasuredWidth(), heightMeasureSpec);
    }

}
