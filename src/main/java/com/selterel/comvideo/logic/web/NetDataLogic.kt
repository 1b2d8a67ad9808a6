/*
 * Controls playback of replay videos fetched from the network. initialize reads the paging values,
 * the starting video id and the anchor flag, then getVideoInfo requests the replay info. A success
 * reports the watch count, connects the chat socket for the video's room and pushes the mapped
 * info into ReplayInfoViewModel. A failure or a non-positive id pushes a model marked ERROR
 * instead. The first successful fetch also creates NetLoopListPlay, which afterwards supplies each
 * next id. The callbacks and actions share the state held in isFirstInit, videoId and
 * videoReplayInfoBean.
 */
package com.selterel.comvideo.logic.web

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.selterel.comvideo.R
import com.selterel.comvideo.mapper.ReplayInfoMapper
import com.selterel.comvideo.data.stat.PageStatics
import com.selterel.comvideo.data.usecase.ReportUseCase
import com.selterel.comvideo.data.usecase.VideoReplayInfoUseCase
import com.selterel.comvideo.data.usecase.callback.ReportCallback
import com.selterel.comvideo.data.usecase.callback.VideoReplayCallback
import com.selterel.comvideo.data.usecase.req.ReportReq
import com.selterel.comvideo.data.usecase.req.VideoReplayInfoReq
import com.selterel.comvideo.logic.VideoDataAction
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.comvideo.msg.push.PushMsgServ
import com.selterel.comvideo.msg.replay.ReplayDamuServ
import com.selterel.comvideo.video.viewmodel.ReplayInfoViewModel
import com.selterel.livearch.router.Router
import com.selterel.livearch.router.share.ShareNavigator
import com.selterel.livearch.router.share.ShareViewParams
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.livearch.viewmodel.StatusCode
import com.selterel.livearch.viewmodel.ViewModelUtils
import com.selterel.livenet.bean.comvideo.ReportBean
import com.selterel.livenet.bean.comvideo.VideoReplayInfoBean
import com.selterel.utils.android.LogUtil2

/**
 * 网络视频播放控制
 */
class NetDataLogic(private val context: Context) : LifecycleObject(context),
VideoDataAction {

    private val chatSourceLogic: ChatSourceLogic = ChatSourceLogic(context)

    // 是否首次启动
    private var isFirstInit = true
    // 页码
    private var pageIndex: Int = 0
    // 页数据总数
    private var pageSize: Int = 0
    private var videoId: Int = 0
    // 当前视频回放信息
    private var videoReplayInfoBean: VideoReplayInfoBean? = null
    // 是否是主播视角
    private var isAnchor = false

    /**
     * Both use cases are released in onDestroy.
     */
    private val videoReplayInfoUseCase: VideoReplayInfoUseCase
    private val reportUseCase: ReportUseCase




    private var pushMsgServ: PushMsgServ? = null
    private var replayDanmakuServ: ReplayDamuServ? = null

    private var loopListPlay: NetLoopListPlay? = null

    //region Init
    init {
        videoReplayInfoUseCase = VideoReplayInfoUseCase()
        reportUseCase = ReportUseCase()
      }

    override fun initialize(intentData: Bundle) {
        // Missing keys read as 0, so a Bundle without "video_id" leads to the ERROR state through
        // getVideoInfo.
        pageIndex = intentData.getInt("page_index")
        pageSize = intentData.getInt("page_size")
        videoId = intentData.getInt("video_id")
        isAnchor = intentData.getBoolean("is_anchor", false)


        replayDanmakuServ = ReplayDamuServ(context)
        pushMsgServ = PushMsgServ(context)

        getVideoInfo(videoId)
    }

    fun getVideoInfo(videoId : Int) {
        this.videoId = videoId
        // Ids of 0 or below never reach the network; a 0 from a missing extra goes straight to the
        // ERROR model.
        if (this.videoId <= 0) {
            videoInfoError()
        } else {
            videoReplayInfoUseCase.execute(VideoReplayInfoReq(videoId), object : VideoReplayCallback{
                override fun onGetReplayInfo(replayInfoBean: VideoReplayInfoBean?) {
                    videoReplayInfoBean = replayInfoBean
                    val watchNumChecker = WatchNumStat(context)
                    watchNumChecker.reportWatchCount(videoReplayInfoBean)

                    // A null reply connects to room 0.
                    chatSourceLogic.connetSocket(videoReplayInfoBean?.roomId ?: 0)

                    val replayInfoViewModel = ViewModelUtils.get(context, ReplayInfoViewModel::class.java)
                    replayInfoViewModel?.setData(ReplayInfoMapper.toReplayInfo(replayInfoBean))

                    // Only the first successful fetch builds the loop list, seeded with the
                    // starting id, its room, the paging values and the anchor flag; later fetches
                    // reuse it.
                    if (isFirstInit) {
                        isFirstInit = false
                        loopListPlay = NetLoopListPlay.initialize(context, pageIndex, pageSize, videoId, replayInfoBean?.roomId ?: 0, isAnchor)
                    }
                }
                // Any request error shows the ERROR state, while the previously stored replay info
                // is kept for share.
                override fun onGerReplayError(error: Throwable?) {
                    videoInfoError()
                }
            })
        }
    }

    /**
     * 加载回放错误
     */
    private fun videoInfoError() {
        val model = ReplayInfoModel()
        model.setModelCode(StatusCode.ERROR)

        val replayInfoViewModel = ViewModelUtils.get(context, ReplayInfoViewModel::class.java)
        replayInfoViewModel?.setData(model)
    }

    /**
     * The use cases are released before the base class teardown runs.
     */
    override fun onDestroy() {
        videoReplayInfoUseCase.dispose()
        reportUseCase.release()
        super.onDestroy()
    }
    // endregion

    // region VideoDataAction
    /**
     * 获取下一个视频信息
     */
    override fun playNextVideo(manual: Boolean) {
        // Until the first fetch has succeeded there is no loop list, so the current id is fetched
        // again instead of advancing.
        if (!isFirstInit) {
            videoId = loopListPlay?.getVideoId() ?: 0
        }

        // Only automatic advances count as "next" in the page statistics.
        if (!manual) {
            PageStatics.reporter.reportNext(videoId.toString())
        }
        getVideoInfo(videoId)
    }

    /**
     * 重复播放此视频
     */
    override fun repeatPlayVideo() {
        PageStatics.reporter.reportReplay(videoId.toString())
        getVideoInfo(videoId)
    }
    // endregion

    // region TitlePanelAction
    /**
     * 弹幕跳转
     */
    override fun receiveBarrage(currentTimeStamp: Long) {
        // Seeks the replayed bullet comments to the player's current timestamp; nothing happens
        // before initialize creates the service.
        if (replayDanmakuServ != null) {
            replayDanmakuServ?.seekTo(currentTimeStamp)
        }
    }

    override fun share() {
        if (context is FragmentActivity) {
            // String templates turn a missing reply field into the text "null", while domain is
            // passed through unchanged and may be null.
            val shareParams = ShareViewParams.Builder()
                    .setGameId("${videoReplayInfoBean?.gameId}")
                    .setCover("${videoReplayInfoBean?.cover}")
                    .setRoomId("${videoReplayInfoBean?.roomId}")
                    .setTitle("${videoReplayInfoBean?.title}")
                    .setVideoId("${videoReplayInfoBean?.videoId}")
                    .setDomain(videoReplayInfoBean?.domain)
                    .setFragmentManager(context.supportFragmentManager)
                    .build()
            LogUtil2.log("分享domain=" + videoReplayInfoBean?.domain)
            ShareNavigator.openShare(context, shareParams)
        }
    }

    override fun report(code: String) {
        reportUseCase.execute(ReportReq(code, videoId), object : ReportCallback{
            override fun onReportSuc(reportBean: ReportBean?) {
                val reportCode  = reportBean?.code
                // A success code shows the confirmation layout and an unlogged-in code opens the
                // login screen. Any other code, like a request error, shows the failure text.
                if (reportCode == ReportBean.CODE_SUCCESS) {
                    ToastUtils.showLayout(context, R.layout.dialog_report_success, 1500)
                } else if (reportCode == ReportBean.CODE_UNLOGIN) {
                    Router.toLogin(context)
                } else {
                    ToastUtils.showText(context, "举报失败")
                }            }

            override fun onReportError(error: Throwable?) {
                ToastUtils.showText(context, "举报失败")
            }
        })
    }
    // endregion

    override fun getNextVideoInfo() {
        // Only announces the upcoming video; the id that playNextVideo uses is unchanged.
        loopListPlay?.findNextVideoInfo()
    }
}
