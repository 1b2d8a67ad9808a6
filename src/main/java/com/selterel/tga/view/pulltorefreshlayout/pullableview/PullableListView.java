package com.selterel.tga.view.pulltorefreshlayout.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list a PullToRefreshLayout pulls: down at its top to refresh, up at its end to load more
 * (while pull-up is on).
 */
public class PullableListView extends ListView {

    private boolean enablePullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePullUp(boolean enablePullUp) {
        this.enablePullUp = enablePullUp;
    }

    public boolean canPullDown() {
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0);
    }

    public boolean canPullUp() {
        if (!enablePullUp || getCount() == 0) return false;
        return getLastVisiblePosition() == getCount() - 1 && getChildAt(getChildCount() - 1) != null
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight();
    }
}
