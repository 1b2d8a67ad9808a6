/*
 * Linear layout manager whose vertical scrolling can be turned off, either at once or for a set
 * time. Turning it off makes canScrollVertically report false.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setScrollEnabledDelayed(final boolean enabled, long delayMilis) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. Each call posts its own change. A pending
        // earlier re-enable can therefore end a later, longer lock early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollEnabled = enabled;
            }
        }, delayMilis);
    }

    @Override
    public boolean canScrollVertically() {
        // Both this flag and the parent's orientation check must allow scrolling. A horizontal
        // layout stays unscrollable vertically either way.
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * Scrolling is disabled now and re-enabled after millis. Zero re-enables on the next pass of
     * the Handler's queue, and negative values are rejected.
     */
    public void lockScrollFor(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("millis cannot be negative");
        }

        this.setScrollEnabled(false);
        this.setScrollEnabledDelayed(true, millis);
    }
}
