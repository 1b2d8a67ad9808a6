/*
 * Plays locally stored recordings. initialize parses a JSON list from the Bundle, picks the
 * starting entry and builds a LocalLoopListPlay over the list. playVideo then maps the current
 * entry into ReplayInfoViewModel for the player to observe. playNextVideo and repeatPlayVideo both
 * end in playVideo: the first after the loop object replaces videoInfo, the second with videoInfo
 * unchanged. Until initialize has parsed a usable list, videoInfo and localLoopListPlay stay null,
 * and getNextVideoInfo does nothing.
 */
package com.selterel.comvideo.logic.local

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.core.util.Pair
import com.google.gson.Gson
import com.selterel.comvideo.R
import com.selterel.comvideo.mapper.ReplayInfoMapper
import com.selterel.comvideo.util.NetworkChecker
import com.selterel.comvideo.data.stat.PageStatics
import com.selterel.comvideo.entity.LocalVideoInfoEntity
import com.selterel.comvideo.entity.LocalVideoListEntity
import com.selterel.comvideo.logic.DataViewEvent
import com.selterel.comvideo.logic.VideoDataAction
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.comvideo.video.viewmodel.ReplayInfoViewModel
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.router.share.ShareNavigator
import com.selterel.livearch.router.share.ShareViewParams
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.livearch.viewmodel.StatusCode
import com.selterel.livearch.viewmodel.ViewModelUtils
import io.reactivex.Observable

/**
 * 展示本地录像
 */
class LocalDataLogic(private val context: Context) : LifecycleObject(context), VideoDataAction {

    /**
     * Current entry, shared by playVideo, share and the stat reports; when it is null, its id is
     * reported as the text "null".
     */
    private var videoInfo: LocalVideoInfoEntity? = null
    private var localLoopListPlay: LocalLoopListPlay? = null

    init {
        DataViewEvent.eventAction(context, 2002)
    }

    /**
     * 获取下一个视频信息
     */
    override fun playNextVideo(isUserAction: Boolean) {
        // The loop object advances and clamps its index, so after the last entry the same last
        // entry comes back; with no loop object, videoInfo becomes null.
        videoInfo = localLoopListPlay?.getVideoInfo()
        // Only automatic advances are counted as "next" in the page statistics.
        if (!isUserAction) {
            PageStatics.reporter.reportNext(videoInfo?.id.toString())
        }
        playVideo()
    }

    /**
     * 重复播放此视频
     */
    override fun repeatPlayVideo() {
        PageStatics.reporter.reportReplay(videoInfo?.id.toString())
        playVideo()
    }

    private fun playVideo() {
        val replayInfoViewModel = ViewModelUtils.get(context, ReplayInfoViewModel::class.java)
        replayInfoViewModel?.setData(ReplayInfoMapper.toReplayInfo(videoInfo))
    }

    override fun initialize(bundle: Bundle) {
        val videoInfoJson = bundle.getString("video_info_json")

        // The chain turns the JSON into a (start index, list) pair: id 7 with list ids [5, 7, 9]
        // gives (1, list), while an id missing from the list falls back to index 0.
        Observable.just(videoInfoJson)
                .map { Gson().fromJson(videoInfoJson, LocalVideoListEntity::class.java) } //解析出来
                .map { Pair.create(it.id, it.list) } //id,list
                .map { infoPair ->
                    val id = infoPair.first
                    val list = infoPair.second
                    if (list != null) {
                        for (i in list.indices) {
                            if (list[i].id == id) {
                                return@map Pair.create(i, list)
                            }
                        }
                    }
                    Pair.create(0, list)
                } //position,list
                .compose(ComposeTransformer<Pair<Int, ArrayList<LocalVideoInfoEntity>?>>())
                .subscribe({ localVideoInfoListPair ->
                    val position = localVideoInfoListPair.first
                    val localVideoInfoList = localVideoInfoListPair.second
                    // Rejects a null list or an index outside it; playVideo still runs below,
                    // pushing whatever videoInfo already held.
                    if (position >= 0 && localVideoInfoList != null && position <= localVideoInfoList.size - 1) {
                        videoInfo = localVideoInfoList[position]
                        localLoopListPlay = LocalLoopListPlay.initialize(context, position, localVideoInfoList)
                    }
                    playVideo()
                }, { throwable ->
                    throwable.printStackTrace()
                    ReplayInfoModel().setModelCode(StatusCode.ERROR)
                    // Parse errors end here, and the player still receives the current videoInfo,
                    // which is null if no list was loaded earlier.
                    playVideo()
                })


    }

    override fun receiveBarrage(currentTimeStamp: Long) {
        //do nothing
    }

    /**
     * Sharing needs a FragmentActivity for its fragment manager; any missing field is passed as
     * the text "null".
     */
    override fun share() {
        if (context is FragmentActivity) {
            val shareParams = ShareViewParams.Builder()
                    .setCover(videoInfo?.cover.toString())
                    .setTitle(videoInfo?.title.toString())
                    .setVideoId(videoInfo?.id.toString())
                    .setDesc(videoInfo?.desc ?: null.toString())
                    .setFragmentManager(context.supportFragmentManager)
                    .build()
            ShareNavigator.openShare(context, shareParams)
        }
    }

    override fun report(code: String) {
        // No request is sent; the toast shown depends only on whether the device currently has a
        // connection.
        val isReportSuc = NetworkChecker.isConnected(context)
        if (isReportSuc) {
            ToastUtils.showLayout(context, R.layout.dialog_report_success, 1500)
        } else {
            ToastUtils.showText(context, "举报失败")
        }
    }

    override fun getNextVideoInfo() {
        // Only announces the upcoming title; the playing position does not move.
        localLoopListPlay?.findNextVideoInfo()
    }
}
