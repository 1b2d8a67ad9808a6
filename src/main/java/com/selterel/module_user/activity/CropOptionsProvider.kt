/*
 * Builds the uCrop options used by the profile image crops: only scaling is allowed, the grid,
 * frame and bottom controls are hidden, and the toolbar and status bar are black with white
 * widgets.
 */
package com.selterel.module_user.activity

import android.graphics.Color
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

/**
 * As a function object it can be handed straight to lazy as the initializer, so each caller builds
 * its options once on first use.
 */
internal object CropOptionsProvider : () -> UCrop.Options {
    override fun invoke(): UCrop.Options {
        return UCrop.Options().apply {
            setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
            setShowCropGrid(false)
            setHideBottomControls(true)
            setShowCropFrame(false)
            setToolbarColor(Color.parseColor("#000000"))
            setStatusBarColor(Color.parseColor("#000000"))
            setToolbarWidgetColor(Color.parseColor("#ffffff"))
        }
    }
}
