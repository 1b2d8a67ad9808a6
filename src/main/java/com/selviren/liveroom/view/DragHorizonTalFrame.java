/*
 * A frame whose content the user drags sideways between two rest positions, scroll x 0 and minus
 * the width, and which snaps to one of them on release. onTouchEvent hands a gesture to
 * onTouchMove only when the default handling did not consume it and dragging is enabled. Moves
 * scroll the view directly, and release starts a Scroller animation that computeScroll drives
 * frame by frame. scrollTo clamps each position into that range and copies it into record, which
 * the release step reads to choose the target.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class DragHorizonTalFrame extends FrameLayout {
    private static final boolean DEBUG = false;
    /**
     * Release velocities, in pixels per 100 ms, are kept only between minV and maxV; anything
     * else, including every negative value, is replaced by minV.
     */
    private static final float maxV = 75.5f;
    private static final float maxVt = 100.0f;
    private static final float minV = 25.5f;
    private static final String TAG = "draw frame : ";
    /**
     * Static and set only while not positive, so one fifth of the width of the first measured
     * instance is shared by all instances; mSufaceDistance is the current snap threshold derived
     * from it.
     */
    private static float mDistance = 0.0f;
    private static float mSufaceDistance = mDistance;
    private Scroller mScroller;
    private boolean moveAabled = true;
    private Point record = new Point();
    private float currV = minV;
    private double mLastTouchX = 0.0d;
    private double mLastTouchY = 0.0d;
    /**
     * Whether the gesture began at the left rest position, scroll x 0; it picks the threshold on
     * release.
     */
    private boolean isLeftDirection = isLeft();
    private OnScrollListener scrollListener;
    /**
     * When true, a drag starts only after a move passes the angle check in onTouchMove.
     */
    private boolean dissAllowdVerticalTouch = true;
    private VelocityTracker vTack;
    /**
     * Starts true, so the angle check applies only from the gesture after the first release or
     * cancel, which sets it false.
     */
    private boolean isMoved = true;

    private static void LOG(String msg) {
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollOver(int direction);
    }

    public DragHorizonTalFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DragHorizonTalFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragHorizonTalFrame(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.mScroller = new Scroller(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setDissAllowdVerticalTouch(boolean dissAllowdVerticalTouch) {
        this.dissAllowdVerticalTouch = dissAllowdVerticalTouch;
    }

    public void setDragable(boolean moveAabled) {
        this.moveAabled = moveAabled;
    }

    private boolean isLeft() {
        return this.record.x == 0;
    }

    private boolean isRight() {
        return this.record.x == (-getRight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDistance <= 0.0f) {
            // Integer division: a view 1080 wide gives a threshold of 216.
            mDistance = getMeasuredWidth() / 5;
            mSufaceDistance = mDistance;
        }
        LOG(getMeasuredWidth() + " ");
        // When the width changes while away from the left position, a running snap animation is
        // retargeted to the new right edge.
        if (!isLeft() && getMeasuredWidth() != getWidth()) {
            this.mScroller.setFinalX(-getMeasuredWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean requestDisallow = super.onTouchEvent(ev);
        // Returning true from onTouchMove on ACTION_DOWN is what makes the rest of the gesture
        // arrive here.
        return (requestDisallow || !this.moveAabled) ? requestDisallow : onTouchMove(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamping here also covers scrollBy, which calls scrollTo, so record stays between 0 and
        // minus the measured width.
        if (x > 0) {
            x = 0;
        }
        if (x < (-getMeasuredWidth())) {
            x = -getMeasuredWidth();
        }
        super.scrollTo(x, y);
        if (x == 0 || x == (-getMeasuredWidth())) {
            this.isLeftDirection = isLeft();
            mSufaceDistance = mDistance;
        }
        LOG("location :" + getScrollX());
        setRecord(getScrollX(), getScrollY());
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current point through scrollTo, so the clamp and the
        // record update also happen during the snap.
        if (this.mScroller.computeScrollOffset()) {
            scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
        }
        postInvalidate();
    }

    private boolean onTouchMove(MotionEvent event) {
        boolean requestDisallow = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.vTack != null) {
                    this.vTack.clear();
                    this.vTack.recycle();
                    this.vTack = null;
                }
                // A fresh tracker per gesture; mLastTouchX and mLastTouchY hold the down point,
                // which the angle check measures from until dragging begins.
                this.vTack = VelocityTracker.obtain();
                this.vTack.addMovement(event);
                this.mLastTouchX = event.getX();
                this.mLastTouchY = event.getY();
                this.isLeftDirection = isLeft();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.isMoved = false;
                if (this.vTack != null) {
                    this.vTack.addMovement(event);
                    // getXVelocity returns what the last computeCurrentVelocity(100) in
                    // ACTION_MOVE found, in pixels per 100 ms: 50 is kept, while 120 or -40 become
                    // 25.5.
                    this.currV = this.vTack.getXVelocity(event.getPointerId(0));
                    if (this.currV > maxV || this.currV < minV) {
                        this.currV = minV;
                    }
                    this.vTack.clear();
                    this.vTack.recycle();
                    this.vTack = null;
                } else {
                    this.currV = minV;
                }
                // With width 500 and a threshold of 100, a gesture from the right rest position
                // uses 400, so in either direction the drag must cover a fifth of the width to
                // switch sides.
                if (!this.isLeftDirection) {
                    mSufaceDistance = getWidth() - mDistance;
                }
                // Snap to 0 when record.x is above minus the threshold, otherwise to minus the
                // width: from the left, release at -80 gives xDir 80, and at -150 gives -350.
                // Duration is the truncated ratio times 60, so -350 at 25.5 gives 13 times 60, or
                // 780 ms.
                float xDir = this.record.x > (-mSufaceDistance) ? 0 - this.record.x : (-getWidth()) - this.record.x;
                startScroll((int) xDir, 0, ((int) Math.abs(xDir / this.currV)) * 60);
                this.mLastTouchX = 0.0d;
                this.mLastTouchY = 0.0d;
                requestDisallow = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.vTack == null) {
                    this.vTack = VelocityTracker.obtain();
                }
                this.vTack.computeCurrentVelocity(100);
                this.vTack.addMovement(event);
                // A move with no horizontal distance counts as too steep; until a move passes, the
                // gesture returns false and the down point stays the reference.
                if (this.dissAllowdVerticalTouch && !this.isMoved) {
                    double moveX = Math.abs(event.getX() - this.mLastTouchX);
                    double moveY = Math.abs(event.getY() - this.mLastTouchY);
                    // only start dragging when the gesture is within 15 degrees of horizontal
                    if (moveX == 0.0d || moveY / moveX > Math.tan(0.2617993877991494d)) {
                        requestDisallow = false;
                        break;
                    } else {
                        this.isMoved = true;
                    }
                }
                if (this.isMoved || !this.dissAllowdVerticalTouch) {
                    // A leftward move at the left rest position or a rightward move at the right
                    // one is refused without advancing mLastTouchX, so the next accepted move's
                    // delta counts from the last scrolled point.
                    if (getScrollX() == 0 && event.getX() - this.mLastTouchX < 0.0d) {
                        requestDisallow = false;
                        break;
                    } else if (getScrollX() == (-getWidth()) && event.getX() - this.mLastTouchX > 0.0d) {
                        requestDisallow = false;
                        break;
                    } else {
                        // The delta is taken from the previous move event, since mLastTouchX and
                        // mLastTouchY advance on every move.
                        double x = this.mLastTouchX - event.getX();
                        double y = this.mLastTouchY - event.getY();
                        this.mLastTouchX = event.getX();
                        this.mLastTouchY = event.getY();
                        if (this.record.x > 0) {
                            scrollTo(0, 0);
                        } else if (this.record.x < (-getWidth())) {
                            scrollTo(-getWidth(), 0);
                        } else {
                            // A finger moving right gives a negative x, so scrollBy lowers scroll
                            // x toward minus the width.
                            scrollBy((int) x, 0);
                        }
                        postInvalidate();
                        break;
                    }
                } else {
                    requestDisallow = false;
                    break;
                }
            default:
                break;
        }
        return requestDisallow;
    }

    /**
     * Stopping the Scroller first keeps computeScroll from moving the view again after the jump to
     * the left position.
     */
    public void resetPosition() {
        this.mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    private void startScroll(int dx, int dy, int duration) {
        this.mScroller.startScroll(this.record.x, this.record.y, dx, dy, duration);
        invalidate();
    }

    private void setRecord(int x, int y) {
        this.record.x = x;
        this.record.y = y;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            // Positions are shifted by the view size: scroll x of minus the width reports 0, and
            // scroll x 0 reports the width. onScrollOver gets -1 at the left rest position and 1
            // at the right.
            this.scrollListener.onScroll(getWidth() + l, getHeight() + t, getWidth() + oldl, getHeight() + oldt);
            if (l == 0) {
                this.scrollListener.onScrollOver(-1);
            } else if (l == (-getWidth())) {
                this.scrollListener.onScrollOver(1);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
