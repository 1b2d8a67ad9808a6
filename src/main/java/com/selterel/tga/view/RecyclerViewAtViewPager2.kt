/*
 * RecyclerView that steers its parent's touch interception from dispatchTouchEvent while
 * dispatchEnabled is true, so a list inside a pager keeps the horizontal drags it can still
 * scroll. The requestDisallowInterceptTouchEvent override records the last request made to it by
 * descendants, and dispatchTouchEvent reuses that flag on horizontal moves.
 */
package com.selterel.tga.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewAtViewPager2 : RecyclerView {
    private var dispatchEnabled = true
    private var downX = 0
    private var downY = 0
    private var disallowIntercept = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun isDispatchEnabled(): Boolean = dispatchEnabled

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dispatchEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    disallowIntercept = false
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    // On a horizontal drag, a recorded request from a descendant wins. Otherwise
                    // the parent is kept out only while this list can scroll that way: a down at
                    // 300 and a move to 200 asks canScrollHorizontally(100).
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                        if (disallowIntercept) {
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX))
                        }
                    }else{
                        // A mostly vertical move always keeps the parent from intercepting.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * False skips all the handling above, leaving plain RecyclerView dispatch.
     */
    fun setDispatch(dispatch: Boolean) {
        dispatchEnabled = dispatch
    }
}
