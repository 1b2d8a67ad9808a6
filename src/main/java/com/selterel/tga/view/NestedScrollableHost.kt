/*
 * Wraps one scrollable child inside a ViewPager2 and, on each touch event it sees, decides whether
 * ancestors may intercept, so the child keeps drags it can still scroll and the pager takes the
 * rest. interceptTouchForParent finds the nearest ViewPager2, reads its orientation and queries
 * the first child through canChildScroll. downX and downY carry the down position into later
 * moves.
 */
package com.selterel.tga.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import kotlin.math.abs

/**
 * description： ViewPager2嵌套ViewPager2解决方案 <br/>
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        interceptTouchForParent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because content scrolls against the finger, so delta -1 checks
        // direction 1. Orientation 0 and 1 are ViewPager2's horizontal and vertical values, and
        // any other value throws.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun interceptTouchForParent(event: MotionEvent) {
        // With no ViewPager2 above, or a child that cannot scroll either way, the method returns
        // and ancestors intercept as usual.
        val parent: ViewPager2? = getParentViewPager() ?: return
        val orientation = parent?.orientation!!
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            // Every down first bars all ancestors from intercepting.
            this.parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = (event.x - downX)
            val dy = (event.y - downY)
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL
            // Movement along the pager's axis is halved. For a horizontal pager, dx 30 and dy 20
            // become 15 and 20, so the drag counts as vertical.
            val scaledDx = if (isVpHorizontal) abs(dx) * .5f else abs(dx)
            val scaledDy = if (isVpHorizontal) abs(dy) else abs(dy) * .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // A drag across the pager's axis lets all ancestors intercept again. Along the axis, the
                // child keeps the drag only while it can still scroll that way.
                if (isVpHorizontal == scaledDy > scaledDx) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        this.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        this.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    private fun getChild() = if (childCount > 0) getChildAt(0) else null

    /**
     * Stops with null at the first parent that is not a View.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = this.parent as? View
        while (v != null && v !is ViewPager2) {
            val vParent = v.parent
            v = if (vParent is View) vParent else null
        }
        return v as? ViewPager2
    }
}
