package com.selterel.tga.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Pictures of views as they are drawn. */
object ViewCaptureUtil {

    /** The view at its laid-out size; a view not laid out yet gives a 1×1 bitmap. */
    @JvmStatic
    fun capture(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
