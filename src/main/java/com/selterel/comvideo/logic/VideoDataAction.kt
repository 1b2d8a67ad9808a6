/*
 * Contract that VideoDataProxy drives: initialize receives the creation bundle, and the other
 * methods answer view-layer VideoDataEvent actions.
 */
package com.selterel.comvideo.logic

import android.os.Bundle

/**
 * 功能描述：视频详情页公共的数据操作
 *
 */
interface VideoDataAction {
    fun initialize(bundle: Bundle)
    fun getNextVideoInfo()
    fun playNextVideo(autoPlay: Boolean)
    fun repeatPlayVideo()
    fun receiveBarrage(time: Long)
    fun report(text: String)
    fun share()
}
