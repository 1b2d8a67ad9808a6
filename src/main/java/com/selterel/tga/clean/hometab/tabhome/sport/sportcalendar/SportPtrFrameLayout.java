/*
 * Pull-to-refresh frame layout that can send a gesture's release to a TouchListener instead of its
 * children. It does this only when the whole gesture stayed at or above a set y position. With no
 * listener set, every event passes straight to the parent class.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.calvavel.ptrlayout.PtrFrameLayout;

public class SportPtrFrameLayout extends PtrFrameLayout {
    private SportPtrFrameLayout.TouchListener touchListener;
    /**
     * Y threshold in this view's coordinates. It is only set together with the listener.
     */
    private float interceptY = 0.0F;
    /**
     * Holds true until some event of the current gesture goes below interceptY.
     */
    private boolean interceptEnabled = true;

    public SportPtrFrameLayout(Context context) {
        super(context);
    }

    public SportPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchListener(SportPtrFrameLayout.TouchListener touchListener, float tabLayoutYPosition) {
        this.interceptY = tabLayoutYPosition;
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.touchListener == null) {
            return super.dispatchTouchEvent(event);
        } else {
            // One event below the threshold is enough to hand the rest of the gesture to the
            // normal dispatch.
            if (event.getY() > this.interceptY) {
                this.interceptEnabled = false;
            }

            // If the whole gesture stayed at or above interceptY, the release goes only to the
            // listener and is consumed, so children never see it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.interceptEnabled) {
                    this.touchListener.onTouchEvent(event);
                    return true;
                }

                // The flag is re-armed after a release that went to the children, so the next
                // gesture starts fresh.
                this.interceptEnabled = true;
            }

            return super.dispatchTouchEvent(event);
        }
    }

    public interface TouchListener {
        void onTouchEvent(MotionEvent event);
    }
}
