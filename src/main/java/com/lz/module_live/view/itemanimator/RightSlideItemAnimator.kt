/*
 * Mirror of the left-slide animator that moves removed rows right by the root view's width and
 * slides added rows to translationX zero. Start delays come per holder from the base class's
 * addStartDelay and removeStartDelay. resetTranslation is not overridden here, so it comes from
 * the base class.
 */
package com.lz.module_live.view.itemanimator

import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class RightSlideItemAnimator() : BaseSlideItemAnimator() {

    constructor(interpolator: Interpolator) : this() {
        this.interpolator = interpolator
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val viewPropertyAnimator: ViewPropertyAnimator = holder.itemView.animate()
        viewPropertyAnimator.translationX(0f)
        viewPropertyAnimator.duration = addDuration
        viewPropertyAnimator.interpolator = interpolator
        viewPropertyAnimator.setListener(AddAnimatorListener(holder))
        // Unlike the left animator, the start delay is computed for each holder by the base class.
        viewPropertyAnimator.startDelay = addStartDelay(holder)
        viewPropertyAnimator.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val viewPropertyAnimator: ViewPropertyAnimator = holder.itemView.animate()
        // Ends at plus the root width, for example 1080 on a 1080-pixel-wide root, past the right
        // edge.
        viewPropertyAnimator.translationX(holder.itemView.rootView.width.toFloat())
        viewPropertyAnimator.duration = removeDuration
        viewPropertyAnimator.interpolator = interpolator
        viewPropertyAnimator.setListener(RemoveAnimatorListener(holder))
        viewPropertyAnimator.startDelay = removeStartDelay(holder)
        viewPropertyAnimator.start()
    }


    override fun prepareForRemoval(holder: RecyclerView.ViewHolder) {
        // Matches the remove end position, so a row set here is already off the right edge.
        holder.itemView.translationX = holder.itemView.rootView.width.toFloat()
    }
}
