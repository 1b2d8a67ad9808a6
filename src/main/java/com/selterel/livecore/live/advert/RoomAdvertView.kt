package com.selterel.livecore.live.advert

import android.graphics.Bitmap
import com.selterel.livearch.view.MvpView

/**
 * The room's advert icon as its presenter drives it.
 */
interface RoomAdvertView : MvpView {
    fun updateVisibility()

    fun showImage(bitmap: Bitmap)

    fun hide()

    fun loadImage(imageUrl: String)

    fun hideCountDown()

    fun setCountDownText(time: String)

    fun showCountDown()
}
