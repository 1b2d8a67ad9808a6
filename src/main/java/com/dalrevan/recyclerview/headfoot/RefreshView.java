package com.dalrevan.recyclerview.headfoot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header of a list that refreshes when pulled; a subclass shows each state.
 * States: 0 normal, 1 refreshing, 2 ready to refresh (released now would refresh).
 */
public abstract class RefreshView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_READY = 2;

    private int state = STATE_NORMAL;

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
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
