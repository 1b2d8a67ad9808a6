package com.dalrevan.recyclerview.headfoot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The footer of a list that loads more; a subclass shows each state.
 * States: 0 normal, 1 loading, 2 ready to load, 3 failed, 4 no more data, 5 ready (released).
 */
public abstract class LoadMoreView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_NO_MORE = 4;
    public static final int STATE_RELEASE = 5;

    private int state = STATE_NORMAL;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getState() {
        return state;
    }

    public void changeState(int state, int extraStatus) {
        this.state = state;
        setState(state, extraStatus);
    }

    protected abstract void setState(int state, int extraStatus);
}
