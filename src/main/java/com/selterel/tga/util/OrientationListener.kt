package com.selterel.tga.util

import android.app.Activity
import android.view.OrientationEventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Reports the device turning to portrait, landscape or reverse landscape (each once per change) while
 * enabled. isVisible tells whether the activity is resumed at that moment.
 */
class OrientationListener(private val activity: Activity) : OrientationEventListener(activity) {

    interface Callback {
        fun onLandscape(isVisible: Boolean)
        fun onPortrait(isVisible: Boolean)
        fun onReverseLandscape(isVisible: Boolean)
    }

    private var callback: Callback? = null
    private var last = -1

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    private fun isVisible(): Boolean =
        (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        // within 30 degrees of an axis counts as that orientation; in between keeps the last one
        val current = when {
            orientation >= 330 || orientation <= 30 -> 0
            orientation in 60..120 -> 90
            orientation in 240..300 -> 270
            else -> return
        }
        if (current == last) return
        last = current
        when (current) {
            0 -> callback?.onPortrait(isVisible())
            90 -> callback?.onReverseLandscape(isVisible())
            else -> callback?.onLandscape(isVisible())
        }
    }

    fun release() {
        disable()
        callback = null
    }
}
