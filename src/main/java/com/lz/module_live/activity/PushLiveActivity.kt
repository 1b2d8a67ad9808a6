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
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.v0_2
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.render.AspectRatio
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.selterel.tga.BaseAc
import com.selterel.tga.baseplayer.cover.ErrorCover
import com.selterel.tga.config.AppConfig
import com.selterel.tga.server.dto.PushInfoDto
import com.selterel.tga.service.ServiceManager
import com.selterel.tga.util.StorageUtil
import com.selterel.tga.viewmodel.CountDownViewModel
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.BaseApplication
import com.lz.lib.glide.GlideUtil
import com.lz.lib.http.base.HttpResult
import com.lz.lib.util.TimeUtil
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
import com.lz.module_live.socket.queue.QueueItem
import com.lz.module_live.socket.queue.consumer.GiftConsumer
import com.lz.module_live.socket.queue.manager.GiftQueueManager
import com.lz.module_live.socket.queue.manager.GlobalGiftManager
import com.lz.module_live.socket.queue.manager.SvgaGiftManager
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.viewmodel.LiveViewModel2
import java.lang.ref.WeakReference

class PushLiveActivity : BaseAc<PushBinding>() {
    private var pusher: AlivcLivePusher? = null
    private var pushConfig: AlivcLivePushConfig? = null

    private var sendDataTimeout = false
    private var beautyManager: BeautyManager? = null
    private var surfaceStatus = SurfaceStatus.UNINITED
    private val className = PushLiveActivity::class.java.simpleName

    private val pushViewModel: LiveViewModel2 by viewModels()
    private val liveViewModel: LiveViewModel by viewModels()
    private val userViewModel: LogCountDownViewModel by viewModels()
    private val extraViewModel: CountDownViewModel by viewModels()

    private val playerAssistant by lazy {
        object : OnVideoViewEventHandler() {
            override fun c(view: BaseVideoView?, reason: Bundle?) {
                super.c(view, reason)
                if (a_2.P() == this@PushLiveActivity) {
                    super.c(view, reason)
                }
            }

            /**
             * 网络断开时停止播放，恢复连接后继续播放
             */
            override fun onAssistHandle(view: BaseVideoView?, event: Int, bundle: Bundle?) {
                super.onAssistHandle(view, event, bundle)
                when (event) {
                    -111 -> mBinding.videoView.stop()//无网络

                    -112 -> if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        mBinding.videoView.start()
                    }
                }
            }
        }
    }
    private val receiverGroup by lazy {
        ReceiverGroup()
            .apply {
                addReceiver("error_cover", ErrorCover(this@PushLiveActivity))
            }
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The slide-in animation applies only when the caller is an Activity, since only an
            // Activity can override its transition. finish pairs it with dialog_bottom_out.
            context.startActivity(Intent(context, PushLiveActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(R.anim.dialog_bottom_in, R.anim.push_bottom_null)
            }
        }
    }

    override fun createBinding(): PushBinding = PushBinding.inflate(layoutInflater)

    override fun initView() {
        e_2.S(this)
        KeyboardUtils.g(window)
        KeyboardUtils.registerSoftInputChangedListener(this) { onKeyboardHeightChanged(it) }
        mBinding.roomInfoContainer.setPadding(0, e_2.k(), 0, 0)
        initPusher()
        initSurfaceCallback()
        observeViewModels()
        SvgaGiftManager.init(mBinding.svgaImageView)
        GlobalGiftManager.init(liveViewModel.roomUid(), mBinding.topGiftArea.root)
        // Track views are held through WeakReference so the queue does not keep this activity's
        // views alive. Consumers 0 and 1 map to the first and second track.
        GiftQueueManager.setConsumers(
            listOf(
                GiftConsumer(WeakReference(mBinding.giftTrackArea.firstTrack), 0),
                GiftConsumer(WeakReference(mBinding.giftTrackArea.secondTrack), 1)
            )
        )
        liveViewModel.initRoom(true, false)
        GlideUtil.load(this, R.drawable.module_live_gif_ready_pk, mBinding.imageViewReadyPk)
    }

    private fun observeViewModels() {
        liveViewModel.rivalPlayUrl().observe(this) { onDataSourceChanged(it) }
        liveViewModel.pkStatusChanged().observe(this) { onPkStatusChanged(it) }
        pushViewModel.pushInfoResult().observe(this) { onPushInfoLoaded(it) }
        liveViewModel.globalMessage().observe(this) { onGlobalMessage(it) }
        pushViewModel.beautyEnabled().observe(this) { onBeautyEnableChanged(it) }
        pushViewModel.beautyParam3().observe(this) { onBeautyParam3Changed(it) }
        pushViewModel.beautyParam1().observe(this) { onBeautyParam1Changed(it) }
        liveViewModel.videoMode().observe(this) { onVideoModeChanged(it) }
    }

    /**
     * Float division maps the slider value to a fraction, e.g. 60 becomes 0.6. Integer division
     * would give 0 here.
     */
    private fun onBeautyParam3Changed(value: Int) {
        beautyManager?.setBeautyParams(3, value / 100f)
    }

    private fun onBeautyParam1Changed(value: Int) {
        beautyManager?.setBeautyParams(1, value / 100f)
    }

    private fun onBeautyEnableChanged(enable: Boolean) {
        beautyManager?.setBeautyEnable(enable)
    }

    //视频模式发生改变
    private fun onVideoModeChanged(videoMode: LiveViewModel.VIDEO_MODE?) {
        // A null mode leaves the layout unchanged.
        if (videoMode != null) {
            applyVideoHeight(videoMode)
            applyVideoSize(videoMode)
            updatePkViewVisibility(videoMode)
        }
    }

    private fun applyVideoHeight(videoMode: LiveViewModel.VIDEO_MODE) {
        val params = mBinding.chatPanelContainer.layoutParams as ConstraintLayout.LayoutParams
        when (videoMode) {
            // The chat panel takes 35% of v0_2.g() in PK and 30% otherwise. For a value of 2000
            // that is 700 or 600.
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> params.height = (v0_2.g() * 0.35).toInt()//pk录屏
            LiveViewModel.VIDEO_MODE.MOBILE -> params.height = (v0_2.g() * 0.3).toInt()//正常录屏
            else -> {}
        }
    }

    //初始化推流配置及推流器
    private fun initPusher() {
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null)//设置提前录屏的授权code
        pushConfig = AlivcLivePushConfig().apply {
            previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT//竖屏预览
            previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL//显示模式选择
            resolution = AlivcResolutionEnum.RESOLUTION_540P//设置初始分辨率
            isEnableAutoResolution = true // 是否开启分辨率自适应
            isEnableBitrateControl = true //设置是否开启码率控制
            fps = AlivcFpsEnum.FPS_20
            qualityMode = AlivcQualityModeEnum.QM_FLUENCY_FIRST//设置质量模式,当前为流畅模式
            // With 10 retries spaced 1000 ms apart, reconnection is attempted for roughly ten
            // seconds.
            connectRetryInterval = 1000
            connectRetryCount = 10
            audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO//设置为双声道
            videoEncodeMode = AlivcEncodeModeEnum.Encode_MODE_HARD//设置软硬编，当前设置的为硬编码
            cameraType =
                AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT//设置摄像头，这里设置为前置摄像头，可通过 切换摄像头 将其设置为后置摄像头
            audioProfile = AlivcAudioAACProfileEnum.AAC_LC

        }
        pusher = AlivcLivePusher().apply {
            init(BaseApplication.instance(), pushConfig)
            setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError)
            setLogDirPath(StorageUtil.getDirPath(this@PushLiveActivity, "log_path"))
            setCustomFilter(object :
                AlivcLivePushCustomFilter {//设置自定义美颜滤镜
                override fun customFilterCreate() {
                    initBeautyManager()
                }

                override fun customFilterDestroy() {
                    beautyManager?.release()
                }

                // Until beautyManager exists, the camera texture is returned unchanged, so frames
                // keep flowing before beauty is ready and after it is released.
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
        // The guard keeps one manager across repeated customFilterCreate calls, so the user's
        // current beauty values are not reset to the defaults below.
        if (beautyManager == null) {
            LogUtils.d("initBeautyManager start")
            beautyManager =
                BeautyFactory.create(BeautySDKType.QUEEN, this@PushLiveActivity)
            beautyManager?.init()
            //初始化美颜数值
            pushViewModel.enableBeauty(true)
            // postValue is accepted from any thread. The observers apply these values later on the
            // main thread as 0.3 and 0.6.
            pushViewModel.beautyParam1().postValue(30)
            pushViewModel.beautyParam3().postValue(60)
        }
    }

    private fun applyVideoSize(videoMode: LiveViewModel.VIDEO_MODE) {
        val params = mBinding.surfaceView.layoutParams as ConstraintLayout.LayoutParams
        when (videoMode) {
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> applyMobilePkVideoSize(params)
            LiveViewModel.VIDEO_MODE.MOBILE -> applyMobileVideoSize(params)
            else -> {}
        }
    }

    private fun applyMobilePkVideoSize(params: ConstraintLayout.LayoutParams) {
        val videoView = mBinding.videoView
        videoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT)
        videoView.setReceiverGroup(receiverGroup)
        videoView.setEventHandler(playerAssistant)
        mBinding.videoView.isVisible = true

        // In ConstraintLayout a size of 0 means match constraints, so in PK the surface takes the
        // size its constraints give it instead of filling the screen.
        params.width = 0
        params.height = 0
    }

    private fun applyMobileVideoSize(params: ConstraintLayout.LayoutParams) {
        mBinding.videoView.isGone = true
        // Outside PK the rival view is hidden and the local preview fills the parent.
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
    }

    private fun updatePkViewVisibility(videoMode: LiveViewModel.VIDEO_MODE) {
        when (videoMode) {
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> mBinding.pkStateContainer.isVisible = true // pk录屏
            else -> mBinding.pkStateContainer.isVisible = false
        }
    }

    private fun initSurfaceCallback() {
        mBinding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Only the first surface creation starts the preview. A surface that comes back
                // after DESTROYED is marked RECREATED and startPreviewAysnc is not called again.
                if (surfaceStatus == SurfaceStatus.UNINITED) {
                    surfaceStatus = SurfaceStatus.CREATED
                    try {
                        // If this throws, the status stays CREATED, so later callbacks never retry
                        // the preview.
                        this@PushLiveActivity.pusher?.startPreviewAysnc(this@PushLiveActivity.mBinding.surfaceView)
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
                // Every size change overwrites the status, so a RECREATED mark lasts only until
                // the next surfaceChanged.
                surfaceStatus = SurfaceStatus.CHANGED
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceStatus = SurfaceStatus.DESTROYED
            }
        })
    }

    private fun onKeyboardHeightChanged(height: Int) {
        // Both panels move up by the keyboard height, e.g. 800 px gives -800. Room info is hidden
        // while the keyboard is open.
        mBinding.softInputContainer.translationY = -height.toFloat()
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
            // Only ACTION_DOWN is checked, and the event is always passed on to super, so views
            // still receive the touch.
            if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(this@PushLiveActivity)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val topBorderY = location[1]
            val bottomBorderY = topBorderY + v.height
            val leftBorderX = location[0]
            val rightBorderX = leftBorderX + v.width
            // Comparisons are strict, so a touch exactly on the field's edge counts as outside.
            // Raw coordinates match the screen location used for the bounds.
            return !(event.rawX > leftBorderX && event.rawX < rightBorderX) || !(event.rawY > topBorderY && event.rawY < bottomBorderY)
        }
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.dialog_bottom_out)
    }

    /**
     * 开播
     */
    fun startLive() {
        // The countdown starts at 3. At 0 the text is hidden; any other value is shown as the
        // number.
        extraViewModel.startCountDown(3)
        extraViewModel.countDown().observe(this) { countdown ->
            LogUtils.d("push倒计时")
            if (countdown == 0) {
                mBinding.countDownText.isGone = true
            } else {
                mBinding.countDownText.isVisible = true
                mBinding.countDownText.text = countdown.toString()
            }
        }
        mBinding.preContainer.isGone = true
        // Entering the room is skipped when the user id is missing.
        pushViewModel.pushInfo().value?.data?.user?.userId?.let {
            liveViewModel.enterRoom(it)
        }
        c0_2.v0(supportFragmentManager, RoomInfoFg.newInstance(true), mBinding.roomInfoContainer.id)
        c0_2.v0(supportFragmentManager, SoftInputHostFragment(), mBinding.softInputContainer.id)
        c0_2.v0(supportFragmentManager, ChatPanelFragment(), mBinding.chatPanelContainer.id)
        c0_2.v0(supportFragmentManager, PkStateFg(), mBinding.pkStateContainer.id)

        // Without a push URL nothing is pushed and no network listener is set.
        pushViewModel.pushInfo().value?.data?.pushStreamInfo?.url?.let {
            try {
                pusher?.startPushAysnc(it)
                pusher?.setLivePushNetworkListener(object : AlivcLivePushNetworkListener {
                    override fun onConnectFail(p0: AlivcLivePusher?) {}
                    override fun onConnectionLost(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showMessage("推流已断开")

                    }

                    override fun onNetworkPoor(p0: AlivcLivePusher?) {
                        showMessage("网络差，请退出重连")
                    }

                    override fun onNetworkRecovery(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showMessage("网络恢复中")
                    }

                    override fun onReconnectStart(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showMessage("重连中")
                    }

                    override fun onReconnectFail(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showMessage("重连失败")
                    }

                    override fun onReconnectSucceed(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showMessage("重连成功")
                    }

                    override fun onSendDataTimeout(p0: AlivcLivePusher?) {
                        sendDataTimeout = false
                    }

                    override fun onPushURLAuthenticationOverdue(p0: AlivcLivePusher?): String {
                        return ""
                    }

                    override fun onSendMessage(p0: AlivcLivePusher?) {}

                    override fun onPacketsLost(p0: AlivcLivePusher?) {
                        if (AppConfig.isDebug()) showMessage("推流丢包通知")
                    }
                })
            } catch (e: Exception) {
                LogUtils.e("推流异常")
            }
        }

    }

    /**
     * 开播请求的返回结果
     */
    private fun onPushInfoLoaded(result: HttpResult<PushInfoDto>) {
        if (result.isSuccess()) {
            // There are four outcomes. Live already: push at once. Allowed but not live: show the
            // setup page. Blocked by another device: toast and close. Request failed: toast and
            // close.
            if (result.data?.canStartLive() == true) {
                if (result.data?.isLive == true) {
                    //直接开播
                    startLive()
                } else {
                    //开播设置页面
                    c0_2.v0(
                        supportFragmentManager,
                        PushLivePreFragment(),
                        mBinding.preContainer.id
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
            // Dragon and guard notices that target this room's own uid are dropped, so only other
            // rooms' notices reach the top area.
            if (it.detail?.targetUser?.uid == liveViewModel.roomUid()) return
            it.detail?.let { d2 ->
                GlobalGiftManager.add(d2)
            }
        } else if (it is GlobalGuardAttachment) {
            if (it.detail?.targetUser?.uid == liveViewModel.roomUid()) return
            it.detail?.let { d2 ->
                GlobalGiftManager.add(d2)
            }
        } else if (it is GiftMsgAttachment) {
            //全屏礼物同时加入全屏特效队列
            if (it.detail?.gift?.appScreenIcon?.isNotBlank() == true) {
                // Full-screen gifts, those with a non-blank appScreenIcon, go to both the effect
                // queue and the normal gift track queue.
                SvgaGiftManager.add(it as QueueItem)
            }
            GiftQueueManager.add(it)
        } else if (it is PkInviteAttachment) {
            // Invites open the reply dialog only when the logged-in user is an anchor. Otherwise
            // they are ignored.
            if (ServiceManager.loginService()?.loginUser?.isAnchor == true) {
                val pkInviteDialog =
                    BottomPkInvitedDialog.newInstance(it.detail)
                pkInviteDialog.setOnReplyListener(object : BottomPkInvitedDialog.OnReplyListener {
                    override fun onReply(id: String, isAgree: Boolean) {
                        pkInviteDialog.dismiss()
                        pushViewModel.replyPkInvite(id, isAgree).observe(this@PushLiveActivity) { r ->
                            showRequestError(r)
                        }
                    }
                })
                pkInviteDialog.show(supportFragmentManager)
            }
        } else if (it is PkRefuseAttachment) {
            // A refusal is shown only when the message id matches the logged-in user's id.
            if (it.detail?.id == ServiceManager.loginService()?.loginUser?.userId) {
                if (it.detail?.ifFromRandom() == true) {
                    ToastUtils.showShort("暂无主播响应你的对战")
                } else ToastUtils.showShort("PK被拒绝")
            }
        } else if (it is PkReadyAttachment) {
            val roomId = it.detail?.id
            val second = it.detail?.duration
            val endTime = it.detail?.endTime
            // The ready phase lasts endTime - now - duration seconds, with now() divided by 1000
            // to match endTime's seconds. For example, endTime 1000, now 900 and duration 60 leave
            // a 40 second ready countdown.
            if (second != null && endTime != null) {
                val currentTime = TimeUtil.now() / 1000
                onPkReadyRequested(roomId, endTime - currentTime - second, it.detail?.rivalPlayStreamInfo?.rtmp)
            }
        }
    }

    /**
     * PK准备中的业务处理，开启倒计时器
     */
    private fun onPkReadyRequested(roomId: String?, second: Long, url: String?) {
        liveViewModel.setPkStatus(LiveViewModel.PK_STATUS.PK_READY)
        liveViewModel.setPkId(roomId)
        liveViewModel.refreshPkInfo()
        // A result below 1 means the ready phase is already over when the message arrives, so PK
        // starts at once with no countdown.
        if (second < 1) {
            liveViewModel.setPkStatus(LiveViewModel.PK_STATUS.PK_ING)
            liveViewModel.setRivalUrl(url)
        } else {
            userViewModel.startCountDown(second.toInt())
            userViewModel.countDown().observe(this) { onReadyCountdown(url, it) }
        }
    }

    /**
     * 准备pk的计时器
     */
    private fun onReadyCountdown(url: String?, second: Int?) {
        LogUtils.d("ready倒计时")
        // A null value is not 0, so it keeps the ready animation visible instead of starting the
        // PK.
        if (second == 0) {
            liveViewModel.setPkStatus(LiveViewModel.PK_STATUS.PK_ING)
            liveViewModel.setRivalUrl(url)
            mBinding.imageViewReadyPk.isGone = true
        } else {
            mBinding.imageViewReadyPk.isVisible = true
        }
    }

    /**
     * 数据源变化
     */
    private fun onDataSourceChanged(it: String?) {
        if (it != null) {
            mBinding.videoView.setDataSource(DataSource(it))
        }
    }

    /**
     * PK状态变化
     */
    private fun onPkStatusChanged(it: LiveViewModel.PK_STATUS?) {
        // The rival stream stops only when PK ends. Other status changes leave playback as it is.
        if (it == LiveViewModel.PK_STATUS.PK_NOT) {
            mBinding.videoView.stop()
        }
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        try {
            pusher?.switchCamera()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The pusher is paused and keep-screen-on is cleared while the activity is not in the
     * foreground. onResume restores both.
     */
    override fun onPause() {
        super.onPause()
        try {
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
        // The first back press only closes the keyboard. Leaving always goes through the exit
        // dialog.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        showExitDialog()
    }

    private fun showExitDialog() {
        // Any status other than PK_NOT, including null, tells the dialog a PK is in progress.
        val dialog = PushExistDialog.newInstance(
            liveViewModel.pkStatus().value != LiveViewModel.PK_STATUS.PK_NOT
        )
        dialog.show(supportFragmentManager)
    }

    /**
     * Teardown order matters: the network listener is cleared before stopPush so no callback
     * reaches a closing activity, and the pusher is stopped before it is destroyed. If any step
     * throws, the later steps inside the try are skipped, but the fields are still nulled and the
     * gift managers still released below.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            beautyManager?.release()
            pusher?.apply {
                setLivePushNetworkListener(null)
                stopPush()
                stopPreview()
                destroy()
            }
            mBinding.videoView.stop()
            mBinding.videoView.i()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        KeyboardUtils.v(window)
        pusher = null
        pushConfig = null
        GlobalGiftManager.release()
        SvgaGiftManager.release()
        GiftQueueManager.release()
    }

    fun observeErrors() {
        liveViewModel.requestResult().observe(this) {
            showRequestError(it)
        }
    }

    private fun showRequestError(it: HttpResult<*>) {
        // Only failed results show a toast. Successes are ignored.
        if (!it.isSuccess()) {
            ToastUtils.showShort(it.message)
        }
    }

}
