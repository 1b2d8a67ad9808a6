/*
 * Keeps a clamped index into a list of local recordings. getVideoInfo moves one step forward and
 * returns that entry, while findNextVideoInfo only peeks at the following entry and announces its
 * title through DataViewEvent. The index never wraps: past the last entry it stays on the last
 * one.
 */
package com.selterel.comvideo.logic.local

import android.content.Context
import com.selterel.comvideo.entity.LocalVideoInfoEntity
import com.selterel.comvideo.logic.DataViewEvent

/**
 * 本地循环播放
 */
class LocalLoopListPlay(private val context: Context, position: Int, private val videoInfoList: ArrayList<LocalVideoInfoEntity>) {
    private var position: Int
    private var videoInfo: LocalVideoInfoEntity

    init {
        this.position = checkPosition(position)
        videoInfo = videoInfoList[position]
    }

    fun findNextVideoInfo() {
        val nextPosition = checkPosition(position + 1)
        val nextVideoInfo = videoInfoList[nextPosition]
        // True when the current entry is the last one, e.g. index 2 of 3; the announced "next"
        // title is then that same last entry.
        val isTopVideo = position == videoInfoList.size - 1
        DataViewEvent.noticeNextVideoInfo(context, nextVideoInfo.title, isTopVideo)
    }

    /**
     * 根据播放位置，获取视频详情
     */
    fun getVideoInfo(): LocalVideoInfoEntity {
        position++
        position = checkPosition(position)
        videoInfo = videoInfoList[position]
        return videoInfo
    }

    /**
     * 防止越界
     */
    private fun checkPosition(position: Int): Int {
        var position = position
        if (position < 0) position = 0
        if (position >= videoInfoList.size) position = videoInfoList.size - 1
        return position
    }

    companion object {
        fun initialize(context: Context, position: Int, videoInfoList: ArrayList<LocalVideoInfoEntity>): LocalLoopListPlay {
            return LocalLoopListPlay(context, position, videoInfoList)
        }
    }
}
