/*
 * Returns a view's transform properties to identity values and centers its pivots, so a recycled
 * view keeps no state from earlier animations.
 */
package com.lz.module_live.view.itemanimator

import android.view.View

object ViewResetter {
    @JvmStatic
    fun resetView(view: View) {
        view.alpha = 1f
        view.scaleY = 1f
        view.scaleX = 1f
        view.translationY = 0f
        view.translationX = 0f
        view.rotation = 0f
        view.rotationY = 0f
        view.rotationX = 0f
        view.pivotY = view.measuredHeight / 2f
        view.pivotX = view.measuredWidth / 2f
        // Clears the interpolator and delay on the view's reused property animator, which keeps
        // them between animate() calls.
        view.animate().setInterpolator(null).setStartDelay(0L)
    }
}
