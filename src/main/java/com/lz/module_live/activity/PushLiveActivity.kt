/*
 * Runs the anchor side of a live broadcast. It sets up an Alivc camera pusher with a custom beauty
 * filter and starts the preview when the SurfaceView is first created. The push-info result then
 * decides between pushing at once and showing a setup fragment. LiveData from the view models
 * drives the rest: beauty values go to the BeautyManager, video mode resizes the preview and chat
 * panel and shows the rival stream in PK, and room messages feed the gift queues and the PK
 * invite, refuse and ready flows. The pusher, beautyManager and surfaceStatus are shared across
 * callbacks. initImmersionBar must run first, because it creates the pusher and registers the
 * observers; onDestroy tears down the pusher, the player and the global gift queues.
 */
package com.lz.module_live.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import live.binding.PushBinding
import com.alivc.component.custom.AlivcLivePushCustomFilter
import com.alivc.live.pusher.AlivcAudioAACProfileEnum
import com.alivc.live.pusher.AlivcAudioChannelEnum
import com.alivc.live.pusher.AlivcEncodeModeEnum
import com.alivc.live.pusher.AlivcFpsEnum
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum
import com.alivc.live.pusher.AlivcLivePushConfig
import com.alivc.live.pusher.AlivcLivePushLogLevel
import com.alivc.live.pusher.AlivcLivePushNetworkListener
import com.alivc.live.pusher.AlivcLivePusher
import com.alivc.live.pusher.AlivcPreviewDisplayMode
import com.alivc.live.pusher.AlivcPreviewOrientationEnum
import com.alivc.live.pusher.AlivcQualityModeEnum
import com.alivc.live.pusher.AlivcResolutionEnum
import com.alivc.live.pusher.SurfaceStatus
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.render.AspectRatio
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.selterel.tga.BaseAc
import com.selterel.tga.baseplayer.cover.ErrorCover
import com.selterel.tga.config.AppConfig
import com.selterel.tga.server.dto.PushInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.StorageUtil
import com.selterel.tga.viewmodel.CountDownViewModel
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.BaseApplication
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.lz.lib.util.ServerClock
import com.lz.module_live.R
import com.lz.module_live.beauty.BeautyFactory
import com.lz.module_live.beauty.BeautyManager
import com.lz.module_live.beauty.constant.BeautySDKType
import com.lz.module_live.dialog.pk.BottomPkInvitedDialog
import com.lz.module_live.dialog.pk.PushExistDialog
import com.lz.module_live.fragment.ChatPanelFragment
import com.lz.module_live.fragment.RoomInfoFg
import com.lz.module_live.fragment.pk.PkStateFg
import com.lz.module_live.fragment.push.PushLivePreFragment
import com.lz.module_live.fragment.push.SoftInputHostFragment
import com.lz.module_live.socket.message.global.GlobalDragonAttachment
import com.lz.module_live.socket.message.global.GlobalGuardAttachment
import com.lz.module_live.socket.message.live.GiftMsgAttachment
import com.lz.module_live.socket.message.live.MessageAttachment
import com.lz.module_live.socket.message.live.PkInviteAttachment
import com.lz.module_live.socket.message.live.PkReadyAttachment
import com.lz.module_live.socket.message.live.PkRefuseAttachment
import com.lz.module_live.socket.queue.consumer.GiftBannerConsumer
import com.lz.module_live.socket.queue.manager.GiftQueueManager
import com.lz.module_live.socket.queue.manager.GiftAnimationQueue
import com.lz.module_live.socket.queue.manager.GiftBannerQueue
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.viewmodel.LiveViewModel2
import java.lang.ref.WeakReference

class PushLiveActivity : BaseAc<PushBinding>() {
    /**
     * Created in initPusher and set to null in onDestroy after destroy(); every call goes through
     * ?., so calls made after teardown do nothing.
     */
    private var pusher: AlivcLivePusher? = null
    private var pushConfig: AlivcLivePushConfig? = null

    private var sendDataTimeout = false
    /**
     * Created by the pusher's customFilterCreate and released by customFilterDestroy or onDestroy;
     * the beauty observers do nothing while it is null.
     */
    private var beautyManager: BeautyManager? = null
    /**
     * Tracks the SurfaceHolder callbacks so that the preview is started only on the very first
     * surfaceCreated.
     */
    private var surfaceStatus = SurfaceStatus.UNINITED
    private val className = PushLiveActivity::class.java.simpleName

    /**
     * The two countdown view models are kept apart: userViewModel times the PK-ready wait and
     * extraViewModel times the start-live countdown, so their observers never see each other's
     * ticks.
     */
    private val pushViewModel: LiveViewModel2 by viewModels()
    private val liveViewModel: LiveViewModel by viewModels()
    private val userViewModel: LogCountDownViewModel by viewModels()
    private val extraViewModel: CountDownViewModel by viewModels()

    /**
     * Built on first use, when applyMobilePkVideoSize attaches it to renderView.
     */
    private val playerAssistant by lazy {
        object : OnVideoViewEventHandler() {
            override fun requestResume(view: BaseVideoView?, reason: Bundle?) {
                // Passes the resume request on only while this activity is on top, so the rival
                // stream does not restart behind another screen.
                if (ActivityUtils.getTopActivity() == this@PushLiveActivity) {
                    super.requestResume(view, reason)
                }
            }

            /**
             * 网络断开时停止播放，恢复连接后继续播放
             */
            override fun onAssistHandle(view: BaseVideoView?, event: Int, bundle: Bundle?) {
                super.onAssistHandle(view, event, bundle)
                // On -111 playback stops; on -112 it restarts only if the lifecycle is at least
                // STARTED, so a recovery while in the background does not start playback.
                when (event) {
                    -111 -> mBinding.renderView.stop()//无网络

                    -112 -> if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        mBinding.renderView.start()
                    }
                }
            }
        }
    }
    /**
     * Gives renderView an ErrorCover under the key "error_cover"; it is attached only in PK mode.
     */
    private val receiverGroup by lazy {
        ReceiverGroup()
            .apply {
                addReceiver("error_cover", ErrorCover(this@PushLiveActivity))
            }
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PushLiveActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(R.anim.dialog_bottom_in, R.anim.push_bottom_null)
            }
        }
    }

    override fun createBinding(): PushBinding = PushBinding.inflate(layoutInflater)

    /**
     * Used as the setup hook. The pusher is built before the surface callback is added, so
     * surfaceCreated finds a non-null pusher when it starts the preview.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        BarUtils.transparentStatusBar(this)
        KeyboardUtils.fixAndroidBug5497(window)
        KeyboardUtils.registerSoftInputChangedListener(this) { onKeyboardHeightChanged(it) }
        // The status bar is made transparent above, so the room info area is padded down by the
        // bar's height to keep it visible.
        mBinding.roomInfoContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        initPusher()
        initSurfaceCallback()
        observeViewModels()
        GiftAnimationQueue.bind(mBinding.svgaImageView)
        GiftBannerQueue.attach(liveViewModel.roomId, mBinding.topGiftArea.root)
        // Two combo-gift lines are consumers 0 and 1; they hold their views through WeakReference.
        GiftQueueManager.setConsumers(
            listOf(
                GiftBannerConsumer(WeakReference(mBinding.comboGiftArea.firstGiftLine), 0),
                GiftBannerConsumer(WeakReference(mBinding.comboGiftArea.secondGiftLine), 1)
            )
        )
        // Whatever mode this produces reaches onVideoModeChanged through the videoMode observer
        // registered above, which sizes the views.
        liveViewModel.updateVideoMode(true, false)
        ImageLoader.loadResized(this, R.drawable.module_live_gif_ready_pk, mBinding.imageViewReadyPk)
    }

    private fun observeViewModels() {
        liveViewModel.playUrl.observe(this) { onDataSourceChanged(it) }
        liveViewModel.pkStatus.observe(this) { onPkStatusChanged(it) }
        // fetchPushInfo starts the request; its result decides in onPushInfoLoaded whether to go
        // live, show setup, or finish.
        pushViewModel.fetchPushInfo().observe(this) { onPushInfoLoaded(it) }
        liveViewModel.liveMessages.observe(this) { onGlobalMessage(it) }
        pushViewModel.beautyEnabled().observe(this) { onBeautyEnableChanged(it) }
        pushViewModel.beautyParam3().observe(this) { onBeautyParam3Changed(it) }
        pushViewModel.beautyParam1().observe(this) { onBeautyParam1Changed(it) }
        liveViewModel.videoMode.observe(this) { onVideoModeChanged(it) }
    }

    private fun onBeautyParam3Changed(value: Int) {
        // Slider values are scaled by 100: the default 60 becomes 0.6 for parameter 3.
        beautyManager?.setBeautyParams(3, value / 100f)
    }

    private fun onBeautyParam1Changed(value: Int) {
        // The default 30 becomes 0.3 for parameter 1.
        beautyManager?.setBeautyParams(1, value / 100f)
    }

    private fun onBeautyEnableChanged(enable: Boolean) {
        beautyManager?.setBeautyEnable(enable)
    }

    //视频模式发生改变
    private fun onVideoModeChanged(videoMode: LiveViewModel.VIDEO_MODE?) {
        // Null modes are ignored, so the views keep their last layout.
        if (videoMode != null) {
            applyVideoHeight(videoMode)
            applyVideoSize(videoMode)
            updatePkViewVisibility(videoMode)
        }
    }

    private fun applyVideoHeight(videoMode: LiveViewModel.VIDEO_MODE) {
        // The cast needs chatPanelContainer to sit in a ConstraintLayout; any other parent throws
        // ClassCastException.
        val params = mBinding.chatPanelContainer.layoutParams as ConstraintLayout.LayoutParams
        when (videoMode) {
            // The chat panel takes 35% of ScreenUtils.getScreenHeight() in PK and 30% otherwise. For a value of 2000
            // that is 700 or 600.
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> params.height = (ScreenUtils.getScreenHeight() * 0.35).toInt()//pk录屏
            LiveViewModel.VIDEO_MODE.MOBILE -> params.height = (ScreenUtils.getScreenHeight() * 0.3).toInt()//正常录屏
            else -> {}
        }
    }

    //初始化推流配置及推流器
    private fun initPusher() {
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null)//设置提前录屏的授权code
        // Starts at 540P with adaptive resolution and bitrate control at 20 fps. Reconnection
        // makes up to 10 attempts spaced by connectRetryInterval 1000, and the front camera is
        // used until switchCamera.
        pushConfig = AlivcLivePushConfig().apply {
            previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT//竖屏预览
            previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL//显示模式选择
            resolution = AlivcResolutionEnum.RESOLUTION_540P//设置初始分辨率
            isEnableAutoResolution = true // 是否开启分辨率自适应
            isEnableBitrateControl = true //设置是否开启码率控制
            fps = AlivcFpsEnum.FPS_20
            qualityMode = AlivcQualityModeEnum.QM_FLUENCY_FIRST//设置质量模式,当前为流畅模式
            connectRetryInterval = 1000
            connectRetryCount = 10
            audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO//设置为双声道
            videoEncodeMode = AlivcEncodeModeEnum.Encode_MODE_HARD//设置软硬编，当前设置的为硬编码
            cameraType =
                AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT//设置摄像头，这里设置为前置摄像头，可通过 切换摄像头 将其设置为后置摄像头
            audioProfile = AlivcAudioAACProfileEnum.AAC_LC

        }
        pusher = AlivcLivePusher().apply {
            // init receives the application object, not this activity.
            init(BaseApplication.application, pushConfig)
            setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError)
            setLogDirPath(StorageUtil.getDirPath(this@PushLiveActivity, "log_path"))
            // The SDK drives this filter: create builds the beauty manager, process beautifies
            // each frame, and destroy releases it.
            setCustomFilter(object :
                AlivcLivePushCustomFilter {//设置自定义美颜滤镜
                override fun customFilterCreate() {
                    initBeautyManager()
                }

                override fun customFilterDestroy() {
                    beautyManager?.release()
                    beautyManager = null
                }

                // Returns the texture id from the beauty manager, or the unchanged input texture
                // when there is no manager, so frames still pass through without beauty.
                override fun customFilterProcess(
                    inputTexture: Int,
                    textureWidth: Int,
                    textureHeight: Int,
                    extra: Long
                ) = beautyManager?.onTextureInput(inputTexture, textureWidth, textureHeight)
                    ?: inputTexture
            })

        }
    }

    /**
     * 初始化美颜SDK
     */
    private fun initBeautyManager() {
        // The guard keeps one manager across repeated customFilterCreate calls without a destroy
        // between them, so the user's current beauty values are not reset to the defaults below.
        if (beautyManager == null) {
            // postValue queues the defaults for the main thread whichever thread calls
            // customFilterCreate; the observers then forward 0.3 and 0.6 to the new manager.
            LogUtils.d("initBeautyManager start")
            beautyManager =
                BeautyFactory.create(BeautySDKType.QUEEN, this@PushLiveActivity)
            beautyManager?.init()
            //初始化美颜数值
            pushViewModel.enableBeauty(true)
            pushViewModel.beautyParam1().postValue(30)
            pushViewModel.beautyParam3().postValue(60)
        }
    }

    private fun applyVideoSize(videoMode: LiveViewModel.VIDEO_MODE) {
        val params = mBinding.previewView.layoutParams as ConstraintLayout.LayoutParams
        when (videoMode) {
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> applyMobilePkVideoSize(params)
            LiveViewModel.VIDEO_MODE.MOBILE -> applyMobileVideoSize(params)
            else -> {}
        }
    }

    /**
     * Width and height 0 mean match-constraints in ConstraintLayout, so the preview sizes to its
     * constraints and the rival's renderView is shown beside it.
     */
    private fun applyMobilePkVideoSize(params: ConstraintLayout.LayoutParams) {
        val videoView = mBinding.renderView
        videoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT)
        videoView.setReceiverGroup(receiverGroup)
        videoView.setEventHandler(playerAssistant)
        mBinding.renderView.isVisible = true

        params.width = 0
        params.height = 0
    }

    private fun applyMobileVideoSize(params: ConstraintLayout.LayoutParams) {
        // In normal mode the rival view is hidden and the preview fills its parent.
        mBinding.renderView.isGone = true
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
    }

    private fun updatePkViewVisibility(videoMode: LiveViewModel.VIDEO_MODE) {
        when (videoMode) {
            // pkContainer is visible only in MOBILE_PK; every other mode hides it.
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> mBinding.pkContainer.isVisible = true // pk录屏
            else -> mBinding.pkContainer.isVisible = false
        }
    }

    /**
     * Trace: the first create moves UNINITED to CREATED and starts the preview; changed moves it
     * to CHANGED; destroy moves it to DESTROYED; a later create only marks RECREATED and does not
     * call startPreviewAysnc again.
     */
    private fun initSurfaceCallback() {
        mBinding.previewView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (surfaceStatus == SurfaceStatus.UNINITED) {
                    surfaceStatus = SurfaceStatus.CREATED
                    try {
                        // A preview failure is logged and swallowed, and the status stays CREATED.
                        this@PushLiveActivity.pusher?.startPreviewAysnc(this@PushLiveActivity.mBinding.previewView)
                    } catch (e: Exception) {
                        LogUtils.e(className, e.message)
                    }
                } else if (surfaceStatus == SurfaceStatus.DESTROYED) {
                    surfaceStatus = SurfaceStatus.RECREATED
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                surfaceStatus = SurfaceStatus.CHANGED
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceStatus = SurfaceStatus.DESTROYED
            }
        })
    }

    private fun onKeyboardHeightChanged(height: Int) {
        // Both panels move up by the keyboard height: an 800 px keyboard gives translationY -800.
        // The room info is hidden while the keyboard is open and shown again at height 0.
        mBinding.inputContainer.translationY = -height.toFloat()
        mBinding.chatPanelContainer.translationY = -height.toFloat()
        if (height == 0) {
            mBinding.roomInfoContainer.isVisible = true
        } else {
            mBinding.roomInfoContainer.isGone = true
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val v = currentFocus
        ev?.run {
            // Only ACTION_DOWN outside the focused EditText hides the keyboard; the event is still
            // dispatched normally.
            if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(this@PushLiveActivity)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The bounds are exclusive, so a touch exactly on an edge counts as outside. When focus is
     * null or is not an EditText, the result is false.
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val topBorderY = location[1]
            val bottomBorderY = topBorderY + v.height
            val leftBorderX = location[0]
            val rightBorderX = leftBorderX + v.width
            return !(event.rawX > leftBorderX && event.rawX < rightBorderX) || !(event.rawY > topBorderY && event.rawY < bottomBorderY)
        }
        return false
    }

    override fun finish() {
        super.finish()
        // Pairs the exit slide with the entry animation used in start.
        overridePendingTransition(0, R.anim.dialog_bottom_out)
    }

    /**
     * 开播
     */
    fun startLive() {
        // Shows a 3-second countdown label that hides itself at 0.
        extraViewModel.startCountDown(3)
        extraViewModel.countdown_.observe(this) { countdown ->
            LogUtils.d("push倒计时")
            if (countdown == 0) {
                mBinding.textViewPkReadyCountDown.isGone = true
            } else {
                mBinding.textViewPkReadyCountDown.isVisible = true
                mBinding.textViewPkReadyCountDown.text = countdown.toString()
            }
        }
        mBinding.fragmentPreContainer.isGone = true
        // The room is entered only when the loaded push info carries a user uid; if the info has
        // not loaded, this step and the push below are skipped.
        pushViewModel.pushInfoLiveData.value?.data?.user?.uid?.let {
            liveViewModel.enterRoom(it)
        }
        // Each call adds new instances of the four fragments to their containers.
        FragmentUtils.add(supportFragmentManager, RoomInfoFg.newInstance(true), mBinding.roomInfoContainer.id)
        FragmentUtils.add(supportFragmentManager, SoftInputHostFragment(), mBinding.inputContainer.id)
        FragmentUtils.add(supportFragmentManager, ChatPanelFragment(), mBinding.chatPanelContainer.id)
        FragmentUtils.add(supportFragmentManager, PkStateFg(), mBinding.pkContainer.id)

        // Pushing starts only when the push info holds a URL; an exception from the SDK is logged
        // and shown as a short failure toast.
        pushViewModel.pushInfoLiveData.value?.data?.pushStreamInfo?.url?.let {
            try {
                pusher?.startPushAysnc(it)
                pusher?.setLivePushNetworkListener(object : AlivcLivePushNetworkListener {
                    override fun onConnectFail(p0: AlivcLivePusher?) {}
                    // These toasts show only in debug builds, except the poor-network toast, which
                    // always shows.
                    override fun onConnectionLost(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showToast("推流已断开")

                    }

                    override fun onNetworkPoor(p0: AlivcLivePusher?) {
                        showToast("网络差，请退出重连")
                    }

                    override fun onNetworkRecovery(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showToast("网络恢复中")
                    }

                    override fun onReconnectStart(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showToast("重连中")
                    }

                    override fun onReconnectFail(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showToast("重连失败")
                    }

                    override fun onReconnectSucceed(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showToast("重连成功")
                    }

                    override fun onSendDataTimeout(p0: AlivcLivePusher?) {
                        sendDataTimeout = false
                    }

                    override fun onPushURLAuthenticationOverdue(p0: AlivcLivePusher?): String {
                        return ""
                    }

                    override fun onSendMessage(p0: AlivcLivePusher?) {}

                    override fun onPacketsLost(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showToast("推流丢包通知")
                    }
                })
            } catch (e: Exception) {
                LogUtils.e("推流异常", e.message)
                ToastUtils.showShort("推流失败")
            }
        }

    }

    /**
     * 开播请求的返回结果
     */
    private fun onPushInfoLoaded(result: HttpResult<PushInfoDto>) {
        // A failed request or a user who cannot start live finishes the activity with a toast.
        // Otherwise isLive decides between starting the push now and showing the setup fragment.
        if (result.isSuccess()) {
            if (result.data?.canStartLive() == true) {
                if (result.data?.isLive() == true) {
                    //直接开播
                    startLive()
                } else {
                    //开播设置页面
                    FragmentUtils.add(
                        supportFragmentManager,
                        PushLivePreFragment(),
                        mBinding.fragmentPreContainer.id
                    )
                }
            } else {
                ToastUtils.showShort("你正在${result.data?.currentLiveDevice}平台直播，请先关闭直播")
                finish()
            }
        } else {
            ToastUtils.showShort(result.message)
            finish()
        }
    }

    /**
     * 大厅消息分发
     */
    private fun onGlobalMessage(it: MessageAttachment?) {
        if (it is GlobalDragonAttachment) {
            // Banners whose target user is this room's own id are skipped.
            if (it.detail?.targetUser?.uid == liveViewModel.roomId) return
            it.detail?.let { detail ->
                GiftBannerQueue.enqueue(detail)
            }
        } else if (it is GlobalGuardAttachment) {
            if (it.detail?.targetUser?.uid == liveViewModel.roomId) return
            it.detail?.let { detail ->
                GiftBannerQueue.enqueue(detail)
            }
        } else if (it is GiftMsgAttachment) {
            //全屏礼物同时加入全屏特效队列
            if (it.detail?.gift?.appScreenIcon?.isNotBlank() == true) {
                GiftAnimationQueue.add(it)
            }
            GiftQueueManager.enqueue(it)
        } else if (it is PkInviteAttachment) {
            // The invite dialog is shown only when the logged-in user's isIdentityTwo() is true.
            if (Services.getLoginService()?.getLoginUser()?.isIdentityTwo() == true) {
                val pkInviteDialog =
                    BottomPkInvitedDialog.createInstance(it.detail)
                pkInviteDialog.setInviteCallback(object : BottomPkInvitedDialog.InviteCallback {
                    override fun onResponse(id: String, isAgree: Boolean) {
                        pkInviteDialog.dismiss()
                        // The reply request is observed only to toast its error message on
                        // failure.
                        pushViewModel.respondInvite(id, isAgree).observe(this@PushLiveActivity) { r ->
                            showRequestError(r)
                        }
                    }
                })
                pkInviteDialog.showDialog(supportFragmentManager)
            }
        } else if (it is PkRefuseAttachment) {
            // Only the inviter, whose uid matches the detail id, sees the refusal; a random match
            // gets a different message.
            if (it.detail?.id == Services.getLoginService()?.getLoginUser()?.uid) {
                if (it.detail?.ifFromRandom() == true) {
                    ToastUtils.showShort("暂无主播响应你的对战")
                } else ToastUtils.showShort("PK被拒绝")
            }
        } else if (it is PkReadyAttachment) {
            val roomId = it.detail?.id
            val second = it.detail?.duration
            val endTime = it.detail?.endTime
            if (second != null && endTime != null) {
                // ServerClock.now() is divided by 1000 to compare with endTime. The remaining wait
                // is endTime - now - duration: with endTime 1000, now 900 and duration 60, the
                // ready countdown is 40.
                val currentTime = ServerClock.now() / 1000
                onPkReadyRequested(roomId, endTime - currentTime - second, it.detail?.rivalPlayStreamInfo?.rtmp)
            }
        }
    }

    /**
     * PK准备中的业务处理，开启倒计时器
     */
    private fun onPkReadyRequested(roomId: String?, second: Long, url: String?) {
        // The status is set to PK_READY and the PK info is loaded before the wait is decided.
        liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_READY)
        liveViewModel.pkId = roomId
        liveViewModel.loadPkInfo()
        // A late message (wait of 0 or less) skips the countdown and starts PK playback at once.
        if (second < 1) {
            liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_ING)
            liveViewModel.playUrl.value = url
        } else {
            // Old observers are removed first, so the countdown from an earlier ready message
            // cannot also fire onReadyCountdown.
            userViewModel.countdown_.removeObservers(this)
            userViewModel.startCountDown(second.toInt())
            userViewModel.countdown_.observe(this) { onReadyCountdown(url, it) }
        }
    }

    /**
     * 准备pk的计时器
     */
    private fun onReadyCountdown(url: String?, second: Int?) {
        LogUtils.d("ready倒计时")
        // At 0 the status becomes PK_ING and playUrl is set, which makes onDataSourceChanged load
        // the rival stream. Every other value, null included, keeps the ready GIF visible.
        if (second == 0) {
            liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_ING)
            liveViewModel.playUrl.value = url
            mBinding.imageViewReadyPk.isGone = true
        } else {
            mBinding.imageViewReadyPk.isVisible = true
        }
    }

    /**
     * 数据源变化
     */
    private fun onDataSourceChanged(it: String?) {
        // A null URL is ignored, so renderView keeps its previous source.
        if (it != null) {
            mBinding.renderView.setDataSource(DataSource(it))
        }
    }

    /**
     * PK状态变化
     */
    private fun onPkStatusChanged(it: LiveViewModel.PK_STATUS?) {
        // Only PK_NOT stops the rival player; other statuses leave it running.
        if (it == LiveViewModel.PK_STATUS.PK_NOT) {
            mBinding.renderView.stop()
        }
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        // Camera switch failures are printed and swallowed.
        try {
            pusher?.switchCamera()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()
        try {
            // The pusher is paused and keep-screen-on is cleared here; onResume reverses both.
            pusher?.pause()
        } catch (e: Exception) {
            LogUtils.e(className, e.message)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        try {
            pusher?.resumeAsync()
        } catch (e: Exception) {
            LogUtils.e(className, e.message)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        // The first back press only closes the keyboard. After that the exit dialog is shown
        // instead of calling super, so the dialog controls leaving.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        showExitDialog()
    }

    private fun showExitDialog() {
        // The dialog is told PK is active for any status other than PK_NOT, null included.
        val dialog = PushExistDialog.newInstance(
            liveViewModel.pkStatus.value != LiveViewModel.PK_STATUS.PK_NOT
        )
        dialog.showDialog(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            beautyManager?.release()
            pusher?.apply {
                // The network listener is removed before stopping, then the push, the preview and
                // the pusher are shut down in that order. An exception skips the rest of this
                // block, but the keyboard listener is still unregistered and the queues are still
                // cleared below.
                setLivePushNetworkListener(null)
                stopPush()
                stopPreview()
                destroy()
            }
            mBinding.renderView.stop()
            mBinding.renderView.stopPlayback()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        pusher = null
        pushConfig = null
        // The gift queues are global objects bound to this activity's views in initImmersionBar,
        // so they are cleared here.
        GiftBannerQueue.clear()
        GiftAnimationQueue.release()
        GiftQueueManager.clear()
    }

    fun observeErrors() {
        // Failed PK refresh results are shown as toasts.
        liveViewModel.fetchPkRefresh().observe(this) {
            showRequestError(it)
        }
    }

    private fun showRequestError(it: HttpResult<*>) {
        // Successful results are ignored; only failures show their message.
        if (!it.isSuccess()) {
            ToastUtils.showShort(it.message)
        }
    }

}
