/*
 * A RelativeLayout that forwards size changes and layout passes to an optional OnResizeListener.
 * It also lets the listener intercept the back key while the input method is active. With no
 * listener set, the callbacks are skipped and the back key is dispatched normally.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

    private static int instances = 0;
    private OnResizeListener onResizeListener;
    private Context context;
    /**
     * Captured once from the display metrics at construction and not updated later in this class.
     */
    public int screenHeight;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called after super so the view already has its new size when the listener runs.
        if (onResizeListener != null) {
            onResizeListener.onSizeChanged(w, h, oldw, oldh);

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (onResizeListener != null) {
            onResizeListener.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnResizeListener(OnResizeListener l) {
        onResizeListener = l;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Back key while the soft keyboard is active is consumed unless the listener handles it
        if (context != null
                && ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The event is consumed only when a listener exists and returns false from onImeBack.
            // If the listener returns true, or no listener is set, normal dispatch continues.
            if (onResizeListener != null && !onResizeListener.onImeBack()) {
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }


}
