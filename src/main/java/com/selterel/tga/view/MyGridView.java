/*
 * GridView with a transparent item selector that consumes every ACTION_MOVE event before the grid
 * sees it, so dragging never scrolls the grid while taps still dispatch normally.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.selterel.tga.R;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyGridView(Context context) {
        super(context);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setSelector(R.color.transparent);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super means neither the grid nor its children receive
        // move events.
        if(ev.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        return super.dispatchTouchEvent(ev);
    }
}
