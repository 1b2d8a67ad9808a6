/*
 * Drives the video control panel by listening to three event streams scoped to the view's context
 * and turning them into calls on ControlPanelView. When replay info arrives from
 * ReplayInfoViewModel, the presenter publishes the play source and sets the title. If the uploader
 * id is positive, it also keeps the model and loads the uploader's info and follow state.
 * PlayEvent updates the progress and enables or disables the panel, while DataViewEvent drives the
 * finish screens and the follow button. The callbacks share replayInfoModel and isPlayFinish, and
 * two use cases are registered with the base presenter for following and for querying the relation
 * state.
 */
package com.selterel.comvideo.panel

import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.os.Bundle
import com.selterel.comvideo.data.statistics.PageStatics
import com.selterel.comvideo.data.usecase.FollowUseCase
import com.selterel.comvideo.data.usecase.QueryRelationStateUseCase
import com.selterel.comvideo.logic.DataViewEvent
import com.selterel.comvideo.logic.VideoDataEvent
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.comvideo.play.PlayEvent
import com.selterel.comvideo.util.TimeFormat
import com.selterel.comvideo.video.viewmodel.ReplayInfoViewModel
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.router.Router
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.StatusCode
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livenet.bean.comvideo.FollowResult
import com.selterel.livenet.bean.comvideo.RelationState
import com.selterel.tga.core.ServiceInit
import com.selterel.tga.core.router.RouterRequest
import com.selterel.tga.data.DataCacheManager
import com.selterel.utils.android.LogUtil2

class PanelControlPresenter(registry: LifecycleRegistry?, view: ControlPanelView?) : BasePresenter<ControlPanelView>(registry, view) {

    /**
     * Non-null only after a successful replay info whose userId is positive; showUserTab, subUser,
     * jumpHostCard, querySubState and the 2004 room check all read it.
     */
    var replayInfoModel: ReplayInfoModel? = null
    var getRelationStateUseCase: QueryRelationStateUseCase? = null
    var subscribeUseCase: FollowUseCase? = null

    init {
        PlayEvent.subscribe(view?.context, object : DataCallback<PlayEvent> {
            override fun run(event: PlayEvent?) {
                when (event?.action) {
                    PlayEvent.ACTION_UPDATE_PROGRESS -> {
                        updateProgress(event.bundle)
                    }
                    PlayEvent.ACTION_PREPARED -> {
                        videoPlaySuccess()
                    }
                    PlayEvent.ACTION_FINISH -> {
                        videoPlayFinish()
                    }
                    PlayEvent.ACTION_ERROR -> {
                        view?.onVideoError()
                    }
                }

            }

        })
        ViewModelProvider.get(view?.context, ReplayInfoViewModel::class.java)?.subscribe(view?.context, object : DataCallback<ReplayInfoModel> {
            override fun run(t: ReplayInfoModel?) {
                when (t?.modelCode) {
                    StatusCode.SUCCESS -> {

                        sendPlayUrl(t)

                        val title = t?.title ?: ""
                        setVideoTitle(title)
                        // Cleared before the userId check, so a later info without a positive
                        // uploader id drops the previous uploader and showUserTab turns false.
                        replayInfoModel = null
                        val userId = t?.userId ?: 0
                        if (userId > 0) {

                            replayInfoModel = t
                            // t cannot be null here because its modelCode matched SUCCESS, so the
                            // !! on playTimes does not throw.
                            setUserInfo(t?.roomId ?: 0, t?.userName ?: "", t?.avatar ?: "", t!!.playTimes)
                        }

                    }

                    else -> {
                        // Any other status, including a null model, disables the panel and reports
                        // a video error.
                        setEnableView(false)
                        view?.onVideoError()
                    }
                }

            }

        })
        DataViewEvent.subscribe(view?.context, object : DataCallback<DataViewEvent> {
            override fun run(event: DataViewEvent?) {
                when (event?.action) {
                    2001 -> {
                        showFinishView(event.data)
                    }
                    2002 -> {
                        view?.hideShare()
                    }
                    2003 -> {
                        // Follow-state changes from these events are only applied while the view
                        // is attached.
                        if (isViewAttached()) {
                            querySubState()
                        }
                    }
                    2005 -> {
                        if (isViewAttached()) {
                            view?.setSub(false)
                        }
                    }
                    2004 -> {
                        if (isViewAttached()) {
                            val roomId = event.data?.getInt("key_roomid")
                            // Marks the button followed only when the event's key_roomid equals
                            // the current uploader's room, and a room id of 0 is excluded.
                            if (replayInfoModel?.roomId != 0 && replayInfoModel?.roomId == roomId) {
                                view?.setSub(true)
                            }
                        }
                    }
                }

            }

        })

        // Both use cases are registered through addUseCase; subUser and querySubState call them
        // through these fields.
        getRelationStateUseCase = QueryRelationStateUseCase()
        subscribeUseCase = FollowUseCase()
        addUseCase(subscribeUseCase)
        addUseCase(getRelationStateUseCase)
    }


    /**
     * Reports progress in per-mille of the duration. For example, a postion of 30000 and a
     * duration of 120000 give 30000*1000/120000 = 250. A zero or negative duration yields 0
     * instead of dividing by zero, and missing keys read as 0.
     */
    fun updateProgress(bundle: Bundle) {
        val postion = bundle.getLong("postion")
        val duration = bundle.getLong("duration")
        val progress = if (duration > 0) {
            postion * 1000 / duration
        } else {
            0L
        }
        val timeStr = TimeFormat.format(postion) + "/" + TimeFormat.format(duration)

        view?.updateProgress(progress, timeStr)
    }

    fun showUserTab(): Boolean {
        return replayInfoModel != null
    }

    fun setVideoTitle(title: String) {

        view?.renderVideoTitle(title)
    }

    /**
     * A logged-out user is sent to login and no follow request is made.
     */
    fun subUser() {
        if (!DataCacheManager.getInstance().userInfo.isLogin) {
            Router.toLogin(view?.context)
            return
        }
        val builder = FollowUseCase.Builder()
        // Without a current model, the request goes out with userId 0.
        builder.userId = replayInfoModel?.userId?.toInt() ?: 0
        subscribeUseCase?.execute(builder, object : FollowUseCase.FollowCallback {
            override fun onSuccess(result: FollowResult?) {
                // Codes 0 and 2 are both shown as followed and tracked with 1.
                if (result?.code == 0 || result?.code == 2) {
                    view?.setSub(true)
                    ToastUtils.show(view?.context, "关注成功")
                    PageStatics.trackFollow((replayInfoModel?.videoId).toString(), replayInfoModel?.roomId
                            ?: 0, 1)
                } else {
                    // Messages indexed by the follow result code
                    val strings = arrayOf("成功", "系统错误", "已经关注过", "关注已经达到上限", "今天关注已达到上限", "不能关注自己", "用户不存在")
                    // Codes at or beyond the table size show no toast but are still tracked as
                    // failed. A null result passes the check as 0 and then shows strings[1].
                    if (result?.code ?: 0 < strings.size) {
                        ToastUtils.show(view?.context, strings[result?.code ?: 1])
                    }
                    PageStatics.trackFollow((replayInfoModel?.videoId).toString(), replayInfoModel?.roomId
                            ?: 0, 0)
                }
            }

            override fun onError() {
                ToastUtils.showError(view?.context, "关注失败")
            }

        })
    }

    /**
     * Does nothing without a current model; otherwise it tracks the page and routes to the host
     * card, passing roomId, uId and videoId as strings.
     */
    fun jumpHostCard(context: Context?) {
        if (replayInfoModel != null) {
            val roomId = replayInfoModel?.roomId ?: 0
            val uid = replayInfoModel?.userId.toString()
            val videoId = (replayInfoModel?.videoId).toString()
            PageStatics.track(videoId, roomId)
            ServiceInit.getInstance()
                    .route(context, RouterRequest.Builder()
                            .provider("navigate_provider")
                            .action("gotoHostCardAction")
                            .data("roomId", (roomId).toString())
                            .data("uId", uid)
                            .data("videoId", videoId)
                            .build())


        }
    }

    /**
     * Resets the button to unfollowed before querying, so the previous uploader's state is not
     * shown while the query runs.
     */
    fun setUserInfo(roomId: Int, userName: String, avatar: String, playTimes: Long) {
        view?.setSub(false)
        querySubState()
        view?.setUserInfo(userName, avatar, playTimes)
    }


    /**
     * Skipped when the uploader id is not positive. The callback only touches the view if it is
     * still attached, and a null state counts as not followed.
     */
    private fun querySubState() {
        val builder = QueryRelationStateUseCase.Builder()
        builder.userId = replayInfoModel?.userId?.toInt() ?: 0
        if (builder.userId > 0) {
            getRelationStateUseCase?.execute(builder, object : QueryRelationStateUseCase.RelationStateCallback {
                override fun onState(state: RelationState?) {
                    if (isViewAttached()) {
                        view?.setSub(state?.isFollow ?: false)
                    }
                }
            })
        }
    }

    /**
     * A null info, canPlay returning false or a replayVideoStatus of 2 all end in onVideoError;
     * only in the other cases is the source published as ACTION_PLAY.
     */
    fun sendPlayUrl(info: ReplayInfoModel?) {
        if (info == null || !info.canPlay()) {
            view?.onVideoError()
            return
        }

        if (info?.replayVideoStatus == 2) {
            view?.onVideoError()
        } else {
            PanelControlEvent.playSource(view?.context, info)
        }
    }


    /**
     * Set by showFinishView from key_is_last_video, and read when playback ends to choose between
     * the all-finished view and fetching the next video.
     */
    private var isPlayFinish: Boolean = false
    override fun onDestroy() {
        super.onDestroy()
        isPlayFinish = false
    }

    /**
     * Disables the panel first. Unless a finish event marked this as the last video, it requests
     * the next video's info and shows the single-video finish view.
     */
    fun videoPlayFinish() {
        LogUtil2.d("videoPlayFinish")
        setEnableView(false)
        if (isPlayFinish) {
            view?.onAllVideoFinish()
        } else {
            VideoDataEvent.getNextVideoInfo(view?.context)
            view?.onVideoFinish()
        }

    }

    fun showFinishView(bundle: Bundle?) {
        // A missing bundle or key defaults to true, so absent data is treated as the last video.
        isPlayFinish = bundle?.getBoolean("key_is_last_video", true) ?: true
        val title = bundle?.getString("key_next_video_title", "") ?: ""
        if (isPlayFinish) {
            view?.onAllVideoFinish()
        } else {
            view?.onOneVideoFinish(title)
        }
    }


    fun setEnableView(enable: Boolean) {
        view?.setEnableView(enable)
    }


    /**
     * Runs on PlayEvent.ACTION_PREPARED and re-enables the controls that the error and finish
     * paths disabled.
     */
    fun videoPlaySuccess() {
        setEnableView(true)
        view?.onVideoPrepared()
    }

}
