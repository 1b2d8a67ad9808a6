/*
 * Contract for a view that receives a danmaku view to display.
 */
package com.selterel.comvideo.play.danmaku

import android.view.View

import com.selterel.livearch.view.MvpView

interface DanmakuMvpView: MvpView {
    fun initDanmakuView(view: View)
}
