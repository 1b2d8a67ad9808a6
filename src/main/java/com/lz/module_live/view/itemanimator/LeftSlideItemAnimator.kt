/*
 * Item animator that slides RecyclerView rows horizontally. Removed rows move left by the root
 * view's width, and added rows animate their translationX to zero with no start delay. The base
 * class supplies the durations, the interpolator and the listeners that end each animation. This
 * subclass only sets the offsets.
 */
package com.lz.module_live.view.itemanimator

import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class LeftSlideItemAnimator() : BaseSlideItemAnimator() {

    /**
     * Only replaces the interpolator inherited from the base class.
     */
    constructor(interpolator: Interpolator) : this() {
        this.interpolator = interpolator
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val viewPropertyAnimator: ViewPropertyAnimator = holder.itemView.animate()
        viewPropertyAnimator.translationX(0f)
        viewPropertyAnimator.duration = addDuration
        viewPropertyAnimator.interpolator = interpolator
        viewPropertyAnimator.setListener(AddAnimatorListener(holder))
        viewPropertyAnimator.startDelay = 0L
        viewPropertyAnimator.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val viewPropertyAnimator: ViewPropertyAnimator = holder.itemView.animate()
        // Uses the root view's width, not the item's, so the row fully leaves the window. For
        // example, on a 1080-pixel-wide root it ends at -1080.
        viewPropertyAnimator.translationX(-holder.itemView.rootView.width.toFloat())
        viewPropertyAnimator.duration = removeDuration
        viewPropertyAnimator.interpolator = interpolator
        viewPropertyAnimator.setListener(RemoveAnimatorListener(holder))
        viewPropertyAnimator.startDelay = 0L
        viewPropertyAnimator.start()
    }

    override fun prepareForRemoval(holder: RecyclerView.ViewHolder) {
        // Sets the row to the same left offset the remove animation ends at.
        holder.itemView.translationX = -holder.itemView.rootView.width.toFloat()
    }

    override fun resetTranslation(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = 0f
    }
}
