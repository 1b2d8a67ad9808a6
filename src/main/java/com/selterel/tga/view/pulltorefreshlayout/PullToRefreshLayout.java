package com.selterel.tga.view.pulltorefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selterel.tga.view.pulltorefreshlayout.pullableview.PullableListView;

/**
 * Holds a PullableListView: a pull down past the threshold while the list is at its top asks the
 * listener to refresh, a pull up at its end to load more. One load at a time; finishLoading ends
 * it (0 done, 1 failed, 2 nothing more).
 */
public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener onRefreshListener;
    private final int threshold;
    private float downY;
    private boolean loading;
    private int lastResult = -1;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void finishLoading(int result) {
        loading = false;
        lastResult = result;
    }

    /** How the last load ended (-1 none yet). */
    public int getLastResult() {
        return lastResult;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                PullableListView list = findList();
                if (!loading && onRefreshListener != null && list != null) {
                    if (dy > threshold && list.canPullDown()) {
                        loading = true;
                        onRefreshListener.onRefresh(this);
                    } else if (dy < -threshold && list.canPullUp()) {
                        loading = true;
                        onRefreshListener.onLoadMore(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private PullableListView findList() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullableListView) return (PullableListView) child;
        }
        return null;
    }
}
