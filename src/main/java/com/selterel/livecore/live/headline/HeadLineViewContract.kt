package com.selterel.livecore.live.headline

import android.text.SpannableStringBuilder
import com.selterel.livearch.view.MvpView

/**
 * The headline bar as its presenter drives it.
 */
interface HeadLineViewContract : MvpView {
    /** True once the bar's text views are made and can take a headline. */
    val isReady: Boolean

    fun hide()

    fun showText(text: SpannableStringBuilder?, imageWidth: Int)

    fun resetVisibility()
}
