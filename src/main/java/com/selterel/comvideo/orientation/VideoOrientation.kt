/*
 * Sets an activity's requested orientation and full-screen state from two sources: device rotation
 * reported by OrientationControl, and OrientationEvent values posted to OrientationViewModel, such
 * as those from the panel's full-screen button. Both sources feed handleOrientation, which maps a
 * rotation angle to an orientation and a UI style. OrientationControl is enabled on resume and
 * disabled on pause through the activity lifecycle.
 */
package com.selterel.comvideo.orientation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistryOwner
import androidx.lifecycle.OnLifecycleEvent
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import android.view.View

import com.selterel.livearch.utils.OrientationControl
import com.selterel.livearch.utils.ScreenUtils
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

class VideoOrientation(fragmentActivity: FragmentActivity) : LifecycleObserver {

    private var activity: FragmentActivity? = null
    private var orientationControl: OrientationControl? = null

    init {
        this.activity = fragmentActivity
        // The lifecycle observer and the view-model subscription are set up only for a
        // LifecycleRegistryOwner; for any other activity, onResume and onPause never run, so this
        // class never enables the OrientationControl.
        if (fragmentActivity is LifecycleRegistryOwner) {
            fragmentActivity.lifecycle.addObserver(this)
            ViewModelProvider.get(fragmentActivity, OrientationViewModel::class.java)?.observer(fragmentActivity, object : DataCallback<OrientationEvent> {
                override fun run(event: OrientationEvent?) {
                    onOrientationChanged(event)
                }

                private fun onOrientationChanged(event: OrientationEvent?) {
                    // -2 matches none of the handled angles
                    handleOrientation(event?.angle
                            ?: -2)
                }
            })
        }
        // The sensor listener and the view-model callback share handleOrientation, so a real
        // rotation and a posted event go through the same path.
        orientationControl = OrientationControl(fragmentActivity)
        orientationControl?.setListener(object : OrientationControl.RotationListener {
            override fun onRotate(value: Int) {
                handleOrientation(value)
            }

        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        orientationControl?.enable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        orientationControl?.disable()
    }

    // Rotation in degrees: 0, 90, 180 or 270
    fun handleOrientation(orientation: Int) {
        // Any other value is ignored. For example, 270 requests LANDSCAPE and sets the full-screen
        // flags, while 180 only restores the portrait UI and leaves requestedOrientation as it
        // was.
        when (orientation) {
            0 -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                applyPortraitUi()
            }
            90 -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                applyLandscapeUi()
            }
            180 -> {
                applyPortraitUi()
            }
            270 -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                applyLandscapeUi()
            }
        }
    }

    /**
     * Both UI helpers reset systemUiVisibility to visible; they differ only in whether the
     * full-screen window flags are cleared or set.
     */
    private fun applyPortraitUi() {
        ScreenUtils.clearFullScreenFlags(activity?.window)
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun applyLandscapeUi() {
        ScreenUtils.setFullScreenFlags(activity?.window)
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * create only calls the constructor, so observers are registered as soon as it returns.
     */
    companion object Factory {
        fun create(fragmentActivity: FragmentActivity): VideoOrientation {
            return VideoOrientation(fragmentActivity)
        }
    }
}
