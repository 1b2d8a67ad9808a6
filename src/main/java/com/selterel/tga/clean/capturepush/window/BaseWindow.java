/*
 * Shared drag-and-tap handling for floating windows positioned through WindowManager. Subclasses
 * pass ACTION_DOWN, MOVE and UP to onActionDown, onActionMove and onActionUp. These three methods
 * keep the gesture state in the fields below. They call the subclass's updateWindowPosition during
 * a drag and onWindowClicked for a tap. setParams must be called before the first touch, because
 * onActionDown dereferences layoutParams.
 */
package com.selterel.tga.clean.capturepush.window;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseWindow extends LinearLayout {

    protected WindowManager.LayoutParams layoutParams;
    protected WindowManager windowManager;
    protected Context context;

    /**
     * Raw touch position minus in-view offset minus window x/y at touch-down. Subtracting it from
     * a later raw position gives the window position at touch-down plus finger travel plus the
     * in-view offset.
     */
    protected float deltaX = 0;
    protected float deltaY = 0;
    /**
     * Window position at touch-down, used as the reference for the 8 px move test.
     */
    protected float oldX = 0;
    protected float oldY = 0;

    protected float touchXInView;
    protected float touchYInView;
    /**
     * In-view offset captured at the first real move. Subclasses subtract it from screenX/Y to get
     * the window's top-left corner.
     */
    protected float touchStartX;
    protected float touchStartY;
    protected float screenX;
    protected float screenY;
    /**
     * Set by the first move past the threshold and cleared at the end of every ACTION_UP. It is
     * what separates a drag from a tap.
     */
    protected boolean hasMoved = false;

    /**
     * Allows one onWindowClicked per setParams call. onActionUp clears it, and only setParams sets
     * it back to true.
     */
    protected boolean canClick = true;

    public BaseWindow(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected synchronized void onActionDown(MotionEvent motionEvent) {
        touchXInView = motionEvent.getX();
        touchYInView = motionEvent.getY();
        deltaX = motionEvent.getRawX() - touchXInView - layoutParams.x;
        deltaY = motionEvent.getRawY() - touchYInView - layoutParams.y;
        oldX = layoutParams.x;
        oldY = layoutParams.y;
        Log.e("BaseWindow", ">>>doActionDown---yInView:" + touchStartY + "---deltaY:" + deltaY + "---oldDeltaY:" + oldY);
    }

    protected synchronized void onActionMove(MotionEvent motionEvent) {
        float mX = motionEvent.getRawX() - deltaX;
        float mY = motionEvent.getRawY() - deltaY;
        // A move counts when either x or y differs by more than 8 px from the window's position
        // at touch-down. Example: oldX 100 and a new left of 105 differ by 5, so x alone does
        // not make the gesture a move.
        boolean isMove = Math.abs(oldX - (mX - touchXInView)) > 8 || Math.abs(oldY - (mY - touchYInView)) > 8;
        if (isMove) {
            // The offset is captured only on the first move, so every later move in the gesture
            // uses the same offset.
            if (!hasMoved) {
                touchStartX = touchXInView;
                touchStartY = touchYInView;
            }
            hasMoved = true;
            screenX = mX;
            screenY = mY;
            updateWindowPosition();
        }
        Log.e("BaseWindow", ">>>doActionMove:" + isMove + "---mY:" + mY + "---yInScreen:" + screenY + "---hasMove:" + hasMoved);
    }

    protected synchronized void onActionUp(MotionEvent motionEvent, boolean changeXValue) {
        Log.e("BaseWindow", ">>>doActionUp:" + hasMoved + "---yInScreen:" + screenY);
        // Runs only when changeXValue is true after a drag. BackStreamWindow and FrontRxCameraView
        // both pass false.
        if (changeXValue && hasMoved) {
            screenX = motionEvent.getRawX();
            screenY = motionEvent.getRawY();
            screenX = screenX - deltaX;
            screenY = screenY - deltaY;
            // snap the window to the left or right side of the screen
            if (screenX > CaptureWindowManager.screenWidth / 2) {
                screenX = touchStartX + CaptureWindowManager.screenWidth;
                CaptureWindowManager.isAtLeftEdge = false;
            } else {
                screenX = touchStartX;
                CaptureWindowManager.isAtLeftEdge = true;
            }
            updateWindowPosition();
        }
        // A tap is a gesture that never moved past the threshold. It counts only while
        // CaptureWindowManager.checkWindowState() returns false.
        if (!hasMoved && !CaptureWindowManager.checkWindowState()) {
            if (canClick) {
                canClick = false;
                onWindowClicked();
            }
        }
        // Reset so that the next gesture starts out as a tap.
        hasMoved = false;
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        canClick = true;
        this.layoutParams = layoutParams;
    }

    protected abstract void updateWindowPosition();

    protected abstract void onWindowClicked();
}
