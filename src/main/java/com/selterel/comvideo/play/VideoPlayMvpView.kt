/*
 * Lists the player operations the presenter drives: seeking, pausing, resuming, stopping, starting
 * a source and periodic ticks.
 */
package com.selterel.comvideo.play

import com.selterel.livearch.view.MvpView
import com.selterel.playproxy.data.PlayerSource

/**
 * 播放view
 */
interface VideoPlayMvpView : MvpView {

    fun seekProgress(progress : Int?)

    fun suspend()
    fun recovery()
    fun stop()

    fun playSouse(isVideo: Boolean , playerSource: PlayerSource)

    fun onInterval(interval: Long)
}
