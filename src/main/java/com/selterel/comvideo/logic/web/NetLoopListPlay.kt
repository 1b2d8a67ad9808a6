/*
 * Keeps a paged list of replay videos for a room and steps through it for continuous playback. The
 * constructor requests the first page. Each response adds entries that have a video URL to
 * videoList, and the first response also locates the starting video to set position. pageIndex
 * moves forward after a full page, and a short page marks the last page; the next page is
 * requested when the current or next position reaches the final loaded entry. findNextVideoInfo
 * announces the upcoming title without moving position, getVideoId advances and returns an id, and
 * onDestroy disposes the shared disposable and releases the use case.
 */
package com.selterel.comvideo.logic.web

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistryOwner
import android.content.Context
import android.text.TextUtils

import com.selterel.comvideo.data.usecase.VideoReplayListUseCase
import com.selterel.comvideo.data.usecase.req.VideoReplayListReq
import com.selterel.comvideo.entity.LoopVideoEntity
import com.selterel.comvideo.logic.DataViewEvent
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.utils.android.LogUtil2

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class NetLoopListPlay(private val context: Context, private var pageIndex: Int, private val pageSize: Int, videoId: Int
                      , private var roomId: Int
                      , private val isAnchor: Boolean) : LifecycleObject(context) {
    private var isLastPage = false
    private var isLastVideo = false

    private val videoReplayListUseCase = VideoReplayListUseCase()
    /**
     * Current video: it starts as the id passed in, and its title is filled in once that id is
     * found in the first page.
     */
    private var loopVideoEntity = LoopVideoEntity(videoId)


    /**
     * Index in videoList of the current video; it stays -1 until the starting video is found.
     */
    private var position = -1
    private val videoList: MutableList<LoopVideoEntity> = ArrayList()

    private var isFirst = true

    private var disposable : Disposable? = null


    companion object {
        fun initialize(context: Context, pageIndex: Int, pageSize: Int, videoId: Int, roomId: Int, isAnchor: Boolean): NetLoopListPlay {
            return NetLoopListPlay(context, pageIndex, pageSize, videoId
                    , roomId, isAnchor)
        }
    }

    init {
        // LifecycleObject's constructor has already put this object on the screen's lifecycle
        disposable = getVideoIdList(VideoReplayListReq(pageIndex = pageIndex, pageSize = pageSize, roomId = roomId))
    }

    //region public
    private fun getVideoIdList(req: VideoReplayListReq): Disposable {
        // All requests share the single disposable field, so the stored subscription is disposed
        // before a new one replaces it.
        reset()
        req.isAnchor = this@NetLoopListPlay.isAnchor
        // replays is force-unwrapped, so a response without replays fails the stream and reaches
        // the error callback, which only prints the stack trace.
        return videoReplayListUseCase.buildObservable(req, null).map { it.replays!! }.map {
            val size = it.size
            for (i in 0 until size) {
                val item = it[i]
                if (TextUtils.isEmpty(item.videoUrl)) continue//过滤没有视频的无效数据
                videoList.add(LoopVideoEntity(item.videoId, item.title))
            }
            // If the starting id is not in the first page, position stays -1, so the first
            // getVideoId call increments it to index 0.
            if (isFirst) {
                val count = videoList.size
                for (i in 0 until count) {
                    val item = videoList[i]
                    if (item.videoId == loopVideoEntity.videoId) {
                        position = i
                        loopVideoEntity.title = item.title
                        break
                    }
                }
            }


            // it.size counts raw replays, filtered ones included; with pageSize 20, a page of 20
            // moves pageIndex on, while a page of 12 sets isLastPage and leaves pageIndex alone.
            if (it.size < pageSize) {
                isLastPage = true
            } else {
                pageIndex++
            }

            // When the starting video is the final loaded entry, the next page is requested
            // straight away so that a following video exists.
            if (isFirst && position == this.videoList.size - 1 && !isLastPage) {
                disposable = getVideoIdList(VideoReplayListReq(pageIndex = pageIndex, pageSize = pageSize, roomId = roomId))
            }
            isFirst = false
            videoList
        }.compose(ComposeTransformer<List<LoopVideoEntity>>()).subscribe({ }, { it.printStackTrace() })
    }

    fun findNextVideoInfo() {
        if (videoList.size == 0) {
            isLastVideo = true
        } else if (position >= videoList.size - 1) {
            isLastVideo = true
        } else {
            isLastVideo = false
        }
        // Reaching the final loaded entry triggers a prefetch one step early, so the list grows
        // before getVideoId needs it.
        val nextPosition = position + 1
        if (!isLastPage) {
            if (nextPosition == videoList.size - 1) {
                disposable = getVideoIdList(VideoReplayListReq(pageIndex = pageIndex, pageSize = pageSize, roomId = roomId))
            }
        }

        // Example: with size 5 and position 4, isLastVideo is true, 5 clamps to 4, and
        // loopVideoEntity keeps the current video, so the notice repeats its title.
        val nextV = checkPosition(nextPosition)
        if (!isLastVideo) {
            loopVideoEntity = videoList[nextV]
        }

        DataViewEvent.noticeNextVideoInfo(context, loopVideoEntity.title, isLastVideo)
    }

    /**
     * With an empty list the current id is returned unchanged; at the end of the list the clamp
     * keeps position on the last index, so that id is returned again.
     */
    fun getVideoId(): Int {
        LogUtil2.log("getVideoId position:" + position)
        if (videoList.isEmpty()) return loopVideoEntity.videoId
        position++
        position = checkPosition(position)
        loopVideoEntity = videoList[position]
        return loopVideoEntity.videoId
    }

    override fun onDestroy() {
        super.onDestroy()
        reset()
        isLastVideo = false
        videoReplayListUseCase.release()
    }
    //endregion

    //region private
    private fun reset()
    {
        if (disposable != null && disposable!! != null && !disposable!!.isDisposed)
            disposable!!.dispose()
    }
    /**
     * With an empty list this returns -1, so both callers avoid indexing in that case: getVideoId
     * returns early, and findNextVideoInfo has isLastVideo set.
     */
    private fun checkPosition(index: Int): Int {
        var result = index
        if (index < 0)
            result = 0
        if (index >= videoList.size)
            result = videoList.size - 1

        return result
    }
    //endregion
}
