/*
 * A floating window that takes every touch inside it and feeds the gesture to BaseWindow's down,
 * move and up handlers, moving the window as the finger drags. Clicks on it do nothing.
 */
package com.selterel.tga.clean.interaction.facetoface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.capturepush.window.BaseWindow;
import com.selterel.utils.android.LogUtil2;

public class TouchPreviewView extends BaseWindow implements View.OnClickListener {

    private FrameLayout surfaceContainer;


    public TouchPreviewView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_touch_preview, this);

        surfaceContainer = (FrameLayout) findViewById(R.id.fl_surface_view);

    }

    @Override
    protected void onWindowClicked() {

    }

    /**
     * Returning true keeps every touch from reaching any child, including the surface container.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;

            case MotionEvent.ACTION_UP:
                onActionUp(event, false);
                break;

            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;

            default:
                break;
        }
        // Returning true, including for ACTION_DOWN, is what makes the view receive the rest of
        // the gesture's MOVE and UP events.
        return true;
    }


    @Override
    protected void updateWindowPosition() {
        /**
         * 根据手指的移动更新窗口的位置
         */
        layoutParams.x = (int) (screenX - touchStartX);
        // The offsets come from BaseWindow's finger and touch-start coordinates. For example,
        // screenX 500 with touchStartX 120 puts the window's x at 380, which keeps the grab point
        // under the finger.
        layoutParams.y = (int) (screenY - touchStartY);
        LogUtil2.debug(">>>>FrontCameraView x position ------" + layoutParams.x + ", y position ------ " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public void onClick(View v) {

    }
}
