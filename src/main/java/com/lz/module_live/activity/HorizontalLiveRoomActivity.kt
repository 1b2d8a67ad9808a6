/*
 * Runs a live room screen. It reads the room id from the intent, enters the room and loads its
 * info, and plays the returned RTMP stream in a video view with loading, error, danmaku and
 * optional controller covers, next to input, chat, room info and PK fragments. LiveViewModel is
 * the hub: room info and PK status write playUrl, whose observer sets the player source, and
 * liveMessages sends socket attachments to the gift queues, the danmaku cover, the block notice or
 * the PK countdown. Sensor orientation events pass through a throttled RxJava emitter before they
 * set requestedOrientation. Phone calls pause and resume playback, and on destroy the queues and
 * player are released and a WorkManager job leaves the room.
 */
package com.lz.module_live.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.render.AspectRatio
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.selterel.tga.BaseAc
import com.selterel.tga.baseplayer.cover.ControllerCover
import com.selterel.tga.baseplayer.cover.DanMuCover
import com.selterel.tga.baseplayer.cover.ErrorCover
import com.selterel.tga.baseplayer.cover.LoadingCover
import com.selterel.tga.config.ShareApis
import com.selterel.tga.util.OrientationListener
import com.selterel.tga.util.UmengUtil
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.util.ServerClock
import com.lz.module_live.fragment.ChatPanelFragment
import com.lz.module_live.fragment.GiftPanelFragment
import com.lz.module_live.fragment.RoomInfoFg
import com.lz.module_live.fragment.SoftInputFragment
import com.lz.module_live.fragment.pk.PkStateFg
import com.lz.module_live.socket.message.global.GlobalDragonAttachment
import com.lz.module_live.socket.message.global.GlobalGuardAttachment
import com.lz.module_live.socket.message.live.BlockLiveAttachment
import com.lz.module_live.socket.message.live.DanMuAttachment
import com.lz.module_live.socket.message.live.GiftMsgAttachment
import com.lz.module_live.socket.message.live.PkReadyAttachment
import com.lz.module_live.socket.queue.consumer.GiftBannerConsumer
import com.lz.module_live.socket.queue.manager.GiftAnimationQueue
import com.lz.module_live.socket.queue.manager.GiftBannerQueue
import com.lz.module_live.socket.queue.manager.GiftQueueManager
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.worker.ExitRoomWorker
import live.binding.LiveAcBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.internal.CustomAdapt
import kotlin.jvm.JvmStatic

/**
 * 直播间页面
 */
class HorizontalLiveRoomActivity : BaseAc<LiveAcBinding>(), CustomAdapt {

    /**
     * 直播间ViewModel
     */
    private val liveViewModel: LiveViewModel by viewModels()

    /**
     * PK倒计时ViewModel
     */
    private val pkViewModel: LogCountDownViewModel by viewModels()

    /**
     * Sensor-based orientation watcher. onStart enables it only in PC video mode and onStop
     * disables it. Its callbacks are wired in bindObservers.
     */
    private val orientationHelper by lazy {
        OrientationListener(this)
    }

    /**
     * Used to register and unregister phoneStateListener in onCreate and onDestroy.
     */
    private val telephonyManager by lazy {
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Kept in its own field so the liveMessages observer can push danmaku into the same cover that
     * the receiver group holds.
     */
    private val danmuCover by lazy {
        DanMuCover(this)
    }

    /**
     * 管理多个cover
     */
    private val receiverGroup by lazy {
        // Loading, error and danmaku covers are always present. The "controller_cover" key is
        // added or removed later by configureVideoView, depending on the video mode.
        ReceiverGroup().apply {
            addReceiver("loading_cover", LoadingCover(this@HorizontalLiveRoomActivity))
            addReceiver("error_cover", ErrorCover(this@HorizontalLiveRoomActivity))

            //弹幕视图区域
            addReceiver("danmu_cover", danmuCover)
        }
    }

    /**
     * Set to true only by event -66001 in PlayerEventHandler. While it is true, resumePlayer
     * leaves the player paused.
     */
    private var isSuspended: Boolean = false

    /**
     * Pauses playback when a call rings and resumes it when the line goes idle. Any other call
     * state falls to the empty else branch and changes nothing.
     */
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {  //挂断 IDLE：空闲
                    try {
                        // Exceptions from the player are swallowed, so a failed resume never
                        // escapes the telephony callback.
                        resumePlayer()
                    } catch (e: Exception) {
                    }
                }
                TelephonyManager.CALL_STATE_RINGING -> {   //RINGING：来电
                    try {
                        pausePlayer()
                    } catch (e: Exception) {
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * One handler instance is reused every time configureVideoView rebinds the video view.
     */
    private val eventHandler by lazy {
        PlayerEventHandler(this)
    }

    /**
     * 是否为横屏状态
     */
    private var isLandscape: Boolean = false


    /**
     * In portrait the screen adapts to a 375 dp width. In any other orientation this returns
     * false, so the adapter uses height instead.
     */
    override fun isBaseOnWidth(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    /**
     * Room setup runs here rather than in onCreate. The `!!` throws if the intent lacks
     * ROOM_ID_KEY, which launch always supplies.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        val roomId = intent.getStringExtra(ROOM_ID_KEY)!!
        liveViewModel.enterRoom(roomId)
        liveViewModel.loadRoomInfo(roomId)

        // This workaround runs before the soft-input listener is registered, so the reported
        // keyboard heights can move the panels below.
        KeyboardUtils.fixAndroidBug5497(window)
        // 监听键盘高度
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            mBinding.inputContainer.translationY = -height.toFloat()
            // Input and chat panels are lifted by the keyboard height. For example, a height of
            // 800 gives translationY -800, and 0 puts them back.
            mBinding.chatPanelContainer.translationY = -height.toFloat()
            // Room info is hidden while the keyboard is open, so it does not overlap the lifted
            // panels.
            if (height == 0) {
                mBinding.roomInfoContainer.visibility = View.VISIBLE
            } else {
                mBinding.roomInfoContainer.visibility = View.GONE
            }
        }

        // Observers are registered before the gift queues are bound to their views. Any
        // attachments that arrive first are only enqueued.
        bindObservers()


        // 绑定礼物动画Svga视图
        GiftAnimationQueue.bind(mBinding.svgaImageView)
        // 绑定礼物横幅View
        GiftBannerQueue.attach(liveViewModel.roomId, mBinding.topGiftArea.root)

        // Room info sits below the status bar. applyFullscreen clears this padding in landscape
        // and restores it in portrait.
        mBinding.roomInfoContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0) // 设置状态栏高度
        /**
         * 将连击礼物视图交给GiftQueueManager，用于消费礼物队列
         */
        val consumerList = listOf(
            GiftBannerConsumer(WeakReference(mBinding.comboGiftArea.firstGiftLine), 0),
            GiftBannerConsumer(WeakReference(mBinding.comboGiftArea.secondGiftLine), 1)
        )
        // Two combo-gift lines, with indexes 0 and 1, are the consumers that drain the combo gift
        // queue.
        GiftQueueManager.setConsumers(consumerList)
    }

    /**
     * A down touch outside the focused EditText closes the keyboard. The event is still dispatched
     * normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 点击输入框以外的区域时
        if (ev?.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(currentFocus, ev)) {
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断点击位置是否在输入框之外
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText counts. Any other focus, or null, returns false, so the keyboard
        // stays as it is.
        if (v is EditText) {
            val loc = intArrayOf(0, 0)
            v.getLocationOnScreen(loc)
            val x = loc[0]
            val y = loc[1]
            // Despite their names, w holds the bottom edge and h holds the right edge of the field
            // in screen coordinates.
            val w = v.height + y
            val h = v.width + x
            // The bounds are strict. For a field at (10,200) sized 300x50, a touch at rawX 10 or
            // rawY 250 counts as outside.
            return !(event.rawX > x && event.rawX < h && event.rawY > y && event.rawY < w)
        }
        return false
    }

    /**
     * Binding used by BaseAc as mBinding.
     */
    override fun createBinding(): LiveAcBinding {
        return LiveAcBinding.inflate(layoutInflater)
    }

    /**
     * The orientation listener is released as soon as the screen finishes, without waiting for
     * onDestroy.
     */
    override fun finish() {
        super.finish()
        orientationHelper.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the share API, so share callbacks started from this screen can
        // complete.
        ShareApis.umengApi.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back is handled in this order. First it closes the keyboard, then it returns from landscape
     * to portrait, and only then does it leave the room.
     */
    override fun onBackPressed() {
        // 1. 处理键盘
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        // 2. 处理全屏
        if (isLandscape) {
            // Going back to portrait triggers onConfigurationChanged, which restores the normal
            // layout.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        super.onBackPressed()
    }

    /**
     * The orientation is stored, published to every cover through the group value "isLandscape",
     * and then applied to the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than portrait, including undefined, is treated as landscape.
        isLandscape = newConfig.orientation != Configuration.ORIENTATION_PORTRAIT
        receiverGroup.groupValue.putBoolean("isLandscape", isLandscape)
        applyFullscreen(isLandscape)
    }

    /**
     * The screen stays awake while watching. The vertical-stream flag sets the initial video mode
     * and is also passed to the input fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val isVertical = intent.getBooleanExtra(STREAM_VERTICAL_KEY, false).also {
            liveViewModel.updateVideoMode(it, false)
        }

        // Fragments are added only on the first creation. After recreation the fragment manager
        // restores them, so adding them again would duplicate each panel.
        if (savedInstanceState == null) {
            val sif: Fragment = SoftInputFragment.newInstance(isVertical)
            FragmentUtils.add(supportFragmentManager, sif, mBinding.inputContainer.id)
            val pkStateF: Fragment = PkStateFg()
            FragmentUtils.add(supportFragmentManager, pkStateF, mBinding.pkContainer.id)
            val roomInfo: Fragment = RoomInfoFg.newInstance(false)
            FragmentUtils.add(supportFragmentManager, roomInfo, mBinding.roomInfoContainer.id)

            val chatPanel: Fragment = ChatPanelFragment()
            FragmentUtils.add(supportFragmentManager, chatPanel, mBinding.chatPanelContainer.id)
        }

        // Call-state callbacks start here and stop in onDestroy with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)

        /**
         * 守护入口点击，打开礼物面板
         */
        mBinding.imageViewGuardEntry.debounceClick {
            // The guard entry opens the gift panel on tab 3, page 0, with no target. Setting
            // showGift last lets its observer show the panel with those values already in place.
            liveViewModel.currentTab.run {
                value = 3
            }
            liveViewModel.giftPage.run {
                value = 0
            }
            liveViewModel.giftTarget.run {
                value = null
            }
            liveViewModel.showGift.run {
                value = true
            }
        }
    }

    /**
     * Teardown releases the three gift queues and the player, stops call listening, and queues the
     * room exit on WorkManager so it runs after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放各个队列
        GiftBannerQueue.clear()
        // 释放礼物动画队列资源
        GiftAnimationQueue.release()

        // 清理连击礼物队列
        GiftQueueManager.clear()

        // Both stop and stopPlayback are called on the video view.
        mBinding.renderView.stop()
        mBinding.renderView.stopPlayback()

        // Unregisters the listener that was added in onCreate.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)

        // 执行WorkManager任务，在线程中启动退出直播间
        val workRequest = OneTimeWorkRequestBuilder<ExitRoomWorker>()
            .apply {
                /**
                 * 设置data，传递数据
                 */
                setInputData(
                    Data.Builder()
                        .putString(ROOM_ID_KEY, liveViewModel.roomId)
                        .build()
                )
            }
            .build()
        // 调度任务
        WorkManager.getInstance(this).enqueue(workRequest)

        // 销毁OrientationHelper
        orientationHelper.release()

        // RxJava组件释放
        emitter = null
        // Ends the orientation stream. The emitter reference is cleared just before, so sensor
        // callbacks can no longer push into it.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Records a tracking event each time the screen resumes.
        UmengUtil.trackEvent("A0201")
    }

    override fun onStart() {
        super.onStart()
        // Sensor rotation is enabled only when the video mode is PC.
        if (liveViewModel.videoMode.value == LiveViewModel.VIDEO_MODE.PC) {
            orientationHelper.enable()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops sensor callbacks while the screen is not visible.
        orientationHelper.disable()
    }

    /**
     * Filled when the Observable below is subscribed. Orientation callbacks push into it through
     * `?.`, so any events before that are dropped.
     */
    private var emitter: ObservableEmitter<Int>? = null
    private var disposable: Disposable? = null

    /**
     * 监听重力方向并重新设置Activity方向，同时监听ViewModel数据
     */
    private fun bindObservers() {
        // Each callback ignores events whose isVisible flag is false. Otherwise it emits the
        // matching ActivityInfo orientation constant.
        orientationHelper.setCallback(object : OrientationListener.Callback {
            /**横屏*/
            override fun onLandscape(isVisible: Boolean) {
                if (!isVisible) return
                LogUtils.d("监听旋转发生")
                emitter?.onNext(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }

            /**竖屏*/
            override fun onPortrait(isVisible: Boolean) {
                if (!isVisible) return
                LogUtils.d("监听旋转发生")
                emitter?.onNext(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }

            /**反向横屏*/
            override fun onReverseLandscape(isVisible: Boolean) {
                if (!isVisible) return
                LogUtils.d("监听旋转发生")
                emitter?.onNext(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
            }
        })

        // throttleLast keeps only the last orientation in each 1000 ms window. Portrait then
        // landscape 300 ms apart produces one landscape request, so shaking the device does not
        // flap the screen.
        disposable = Observable
            .create<Int> { emitter = it }
            .throttleLast(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                LogUtils.d("执行旋转")
                requestedOrientation = it
            }

        // A successful room info sets playUrl from its RTMP address, which drives the playUrl
        // observer. A failure shows the server message and closes the screen.
        liveViewModel.roomInfo.observe(this) {
            if (it.isSuccess()) {
                // 返回成功
                it.getData()?.run {
                    // When there is no stream info, playUrl is left unchanged.
                    if (playStreamInfo != null) {
                        // 根据服务器传回来的直播流地址设置播放地址
                        liveViewModel.playUrl.value = playStreamInfo?.rtmp
                    }
                }
            } else {
                // 返回失败 展示错误消息
                ToastUtils.showShort(it.getMessage())
                // finish also releases the orientation listener.
                finish()
            }
        }

        // This is the single place where a URL reaches the player. Room info, PK start and PK end
        // all write playUrl. Null values are ignored.
        liveViewModel.playUrl.observe(this) {
            if (it != null) {
                mBinding.renderView.setDataSource(DataSource(it))
            }
        }

        // A fragment found by its tag is reused, and it is shown only if not already added, so
        // repeated triggers do not stack panels. A false value does nothing here.
        liveViewModel.showGift.observe(this) {
            // 展示礼物面板
            if (it) {
                var giftPanelFragment = supportFragmentManager.findFragmentByTag("GiftPanelFragment") as GiftPanelFragment?
                if (giftPanelFragment == null) {
                    giftPanelFragment = GiftPanelFragment()
                }
                if (!giftPanelFragment.isAdded) {
                    giftPanelFragment.show(supportFragmentManager, "GiftPanelFragment")
                }
            }
        }

        // Routes each socket attachment by type. Types not listed are ignored.
        liveViewModel.liveMessages.observe(this) { attachment ->
            when (attachment) {
                is GlobalDragonAttachment -> {
                    // A global dragon banner is skipped when its target uid equals this room id.
                    // Otherwise the detail joins the banner queue.
                    if (attachment.detail?.targetUser?.uid == liveViewModel.roomId) {
                        return@observe
                    }
                    attachment.detail?.let { detail -> GiftBannerQueue.enqueue(detail) }
                }
                is GlobalGuardAttachment -> {
                    // The same room-id filter applies to guard banners.
                    if (attachment.detail?.targetUser?.uid == liveViewModel.roomId) {
                        return@observe
                    }
                    attachment.detail?.let { detail -> GiftBannerQueue.enqueue(detail) }
                }
                is GiftMsgAttachment -> {
                    // 礼物全屏播放
                    if (!attachment.detail?.gift?.appScreenIcon.isNullOrBlank()) {
                        // Only gifts with a non-blank appScreenIcon get the full-screen animation.
                        // Every gift still enters the combo queue below.
                        GiftAnimationQueue.add(attachment)
                    }
                    GiftQueueManager.enqueue(attachment)
                }
                is DanMuAttachment -> {
                    // 发送弹幕消息
                    val sendTime = attachment.msg?.baseInfo?.sendTime?.takeIf { attachment.msg?.baseInfo != null }?.let {
                        // The send time is multiplied by 1000, so 12 becomes 12000, before it is
                        // passed to the cover. Without a send time, no danmaku is added.
                        it * 1000
                    }
                    val msg = attachment.detail?.message?.content
                    sendTime?.let { danmuCover.addDanMu(true, it, msg) }
                }
                is BlockLiveAttachment -> {
                    // Blocked streams are stopped and the video view is hidden. The block notice
                    // is shown in its place.
                    mBinding.renderView.stop()
                    mBinding.renderView.stopPlayback()
                    mBinding.renderView.setVisibility(View.GONE) // 直接不渲染了
                    mBinding.textViewBlockLive.setVisibility(View.VISIBLE)
                }
                is PkReadyAttachment -> {
                    val pkId = attachment.detail?.id
                    val countDown = attachment.detail?.duration
                    val endTime = attachment?.detail?.endTime
                    // Without both a duration and an end time, the PK is not started.
                    if (countDown == null || endTime == null) return@observe
                    // End time minus server time in seconds, minus the PK length, gives the wait
                    // before the PK starts. Example: endTime 1000, now 900000 ms (900 s), duration
                    // 60 gives 1000-900-60 = 40 seconds.
                    val duration = endTime - ServerClock.now() / 1000 - countDown
                    val pkRtmp = attachment.detail?.newPlayStreamInfo?.rtmp
                    startPk(pkId, duration, pkRtmp)
                }
            }
        }

        /**
         * 结束PK后，切换原始流
         */
        liveViewModel.pkStatus.observe(this) {
            // When the PK ends, playback switches back to the room's own stream from the cached
            // room info. If no info is cached, the PK stream keeps playing.
            if (it == LiveViewModel.PK_STATUS.PK_NOT) {
                // playStream的URL可以在roomInfo中获取获取
                val playStreamInfo = liveViewModel.roomInfo.value?.getData()?.playStreamInfo
                if (playStreamInfo != null) {
                    liveViewModel.playUrl.value = playStreamInfo.rtmp
                }
            }
        }

        // Each video mode change re-runs the layout, cover and PK container setup.
        liveViewModel.videoMode.observe(this) {
           applyVideoMode(it)
        }
    }

    companion object {
        /**
         * Public key used for both the launch intent extra and the exit worker's input data.
         */
        const val ROOM_ID_KEY = "KEY_ROOM_ID"

        private const val STREAM_VERTICAL_KEY = "KEY_STREAM_IS_VERTICAL"

        const val SHORT_DELAY_MS = 500L
        const val RETRY_DELAY_MS = 500L
        const val LONG_DELAY_MS = 5000L

        /**
         * Starts the room screen. isVertical defaults to false and sets the initial video mode in
         * onCreate.
         */
        @JvmStatic
        fun launch(context: Context, roomId: String, isVertical: Boolean = false) {
            context.startActivity(
                Intent(context, HorizontalLiveRoomActivity::class.java)
                    .putExtra(ROOM_ID_KEY, roomId)
                    .putExtra(STREAM_VERTICAL_KEY, isVertical)
            )
        }
    }

    /**
     * 同步倒计时结束后，开始播放Rtmp
     */
    private fun startPk(pkId: String?, duration: Long, url: String?) {
        // Marks the PK as ready, stores its id and loads PK info before any countdown starts.
        liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_READY).also {
            liveViewModel.pkId = pkId
            liveViewModel.loadPkInfo()
        }
        // A wait under 1 second, such as 0 or a negative value after a late message, starts the PK
        // at once with the PK stream.
        if (duration < 1) {
            liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_ING)
            liveViewModel.playUrl.value = url
            return
        }
        // Observers from an earlier countdown are removed first, so only this PK's URL is applied
        // when it reaches 0.
        pkViewModel.countdown_.removeObservers(this)
        pkViewModel.startCountDown(duration.toInt())
        pkViewModel.countdown_.observe(this) {
            // The stream switches only when the countdown reaches exactly 0.
            if (it == 0) {
                liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_ING)
                liveViewModel.playUrl.value = url
            }
        }
    }

    /**
     * z is true for landscape.
     */
    private fun applyFullscreen(z: Boolean) {
        val params = mBinding.renderView.layoutParams as ConstraintLayout.LayoutParams
        if (z) {
            // Landscape stretches the video to the parent, hides system bars, and hides the input
            // and chat panels.
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init()
            mBinding.roomInfoContainer.setPadding(0, 0, 0, 0)
            mBinding.inputContainer.visibility = View.GONE
            mBinding.chatPanelContainer.visibility = View.GONE
        } else {
            // A height of 0 makes the video follow its ConstraintLayout constraints again. Bars,
            // status-bar padding and panels are then restored.
            params.height = 0
            ImmersionBar.with(this).fullScreen(false).hideBar(BarHide.FLAG_SHOW_BAR).transparentStatusBar().init()
            mBinding.roomInfoContainer.visibility = View.VISIBLE
            mBinding.roomInfoContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            mBinding.inputContainer.visibility = View.VISIBLE
            mBinding.chatPanelContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Pauses only when the player is in a playback state. Otherwise it stops. Nothing is done once
     * the state is 6.
     */
    private fun pausePlayer() {
        // 6：播放完成
        if (mBinding.renderView.state == 6) {
            return
        }
        if (mBinding.renderView.isInPlaybackState()) {
            mBinding.renderView.pause()
        } else {
            mBinding.renderView.stop()
        }
    }

    /**
     * Resumes only a player that is in a playback state and not suspended. A stopped player is not
     * restarted here.
     */
    private fun resumePlayer() {
        // 6：播放完成
        if (mBinding.renderView.state == 6) {
            return
        }
        if (mBinding.renderView.isInPlaybackState()) {
            if (!isSuspended) {
                mBinding.renderView.resume()
            }
        }
    }

    /**
     * 播放器事件处理
     */
    private class PlayerEventHandler(private val activity: HorizontalLiveRoomActivity) : OnVideoViewEventHandler() {

        /**
         * Resume requests are honoured only while this screen is the top activity.
         */
        override fun requestResume(bottomView: BaseVideoView?, bundle: Bundle?) {
            if (ActivityUtils.getTopActivity() == activity) {
                super.requestResume(bottomView, bundle)
            }
        }

        /**
         * The base handler runs first. The event codes then drive the screen. -105 and -106 show
         * or hide room info, but only in landscape.
         */
        override fun onAssistHandle(topView: BaseVideoView?, event: Int, bundle: Bundle?) {
            super.onAssistHandle(topView, event, bundle)
            when (event) {
                -105 -> {
                    if (activity.isLandscape) {
                        activity.mBinding.roomInfoContainer.visibility = View.VISIBLE
                    }
                }
                -106 -> {
                    if (activity.isLandscape) {
                        activity.mBinding.roomInfoContainer.visibility = View.GONE
                    }
                }
                -104 -> {
                    // 切换横竖屏
                    activity.requestedOrientation = when (activity.isLandscape) {
                        true -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
                -111 -> {
                    activity.mBinding.renderView.stop()
                }
                -112 -> {
                    // -112 restarts playback only if the screen is at least STARTED, so a
                    // background screen does not start playing.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        activity.mBinding.renderView.start()
                    }
                }
                -66001 -> {
                    // -66001 suspends the player. From then on, resumePlayer does not resume it.
                    activity.isSuspended = true
                }
                else -> {}
            }
        }
    }

    /**
     * 根据视频模式调整布局
     */
    private fun applyVideoMode(mode: LiveViewModel.VIDEO_MODE?) {
        // A null mode is ignored. Otherwise layout, covers and PK visibility are updated in turn.
        mode?.let {
            adjustVideoHeight(it)
            configureVideoView(it)
            updatePkVisibility(it)
        }
    }

    /**
     * 根据不同视频模式调整聊天区域高度
     */
    private fun adjustVideoHeight(mode: LiveViewModel.VIDEO_MODE) {
        // Despite its name, this method sizes the chat panel as a share of screen height. For 2000
        // px that gives 700 in MOBILE_PK, 600 in MOBILE and 800 otherwise.
        val rootLayoutParams = mBinding.chatPanelContainer.layoutParams
        val params = rootLayoutParams as ConstraintLayout.LayoutParams
        val screenHeight = ScreenUtils.getScreenHeight()
        when (mode) {
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> {
                params.height = (screenHeight * 0.35).toInt()
            }

            LiveViewModel.VIDEO_MODE.MOBILE -> {
                params.height = (screenHeight * 0.3).toInt()
            }

            else -> {
                params.height = (screenHeight * 0.4).toInt()
            }
        }
    }

    /**
     * 仅PK模式下显示PK区域，其他隐藏
     */
    private fun updatePkVisibility(mode: LiveViewModel.VIDEO_MODE) {
        // The PK container is visible only in MOBILE_PK mode.
        when (mode) {
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> {
                mBinding.pkContainer.setVisibility(View.VISIBLE)
            }
            else -> {
                mBinding.pkContainer.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 视频配置方法，将cover和事件处理器绑定到BaseVideoView中
     */
    private fun configureVideoView(mode: LiveViewModel.VIDEO_MODE) {
        // The controller cover is present only in modes other than MOBILE_PK and MOBILE. The video
        // height is set for each mode before the group and handler are rebound.
        val renderView = mBinding.renderView
        // 初始尺寸设置
        val videoParams = renderView.layoutParams as ConstraintLayout.LayoutParams
        // 统一处理渲染视图参数
        renderView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT)
        when (mode) {
            LiveViewModel.VIDEO_MODE.MOBILE_PK -> {
                with(receiverGroup) {
                    removeReceiver("controller_cover")
                }
                // 0 means the video follows its constraints.
                videoParams.height = 0
            }

            LiveViewModel.VIDEO_MODE.MOBILE -> {
                with(receiverGroup) {
                    removeReceiver("controller_cover")
                }
                // -1 is the MATCH_PARENT value, so mobile video fills the parent.
                videoParams.height = -1
            }

            else -> {
                with(receiverGroup) {
                    // A new ControllerCover is created under the same key on each call in these
                    // modes.
                    addReceiver("controller_cover", ControllerCover(this@HorizontalLiveRoomActivity, true))
                }

                videoParams.height = 0
            }
        }

        // The receiver group and event handler are rebound after every mode change, so cover
        // additions and removals take effect.
        renderView.setReceiverGroup(receiverGroup)
        // 绑定事件处理器
        renderView.setEventHandler(eventHandler)
    }

    /**
     * 检查是否为屏蔽的设备
     */
    private fun isBlacklistedDevice(): Boolean {
        // Returns true when Build.DEVICE matches one of the listed names, ignoring case. Two
        // entries also require a matching Build.MANUFACTURER.
        val device = Build.DEVICE
        return "mx5".equals(device, ignoreCase = true)
                || "Redmi Note2".equals(device, ignoreCase = true)
                || "Z00A_1".equals(device, ignoreCase = true)
                || "hwH60-L02".equals(device, ignoreCase = true)
                || "hermes".equals(device, ignoreCase = true)
                || ("V4".equals(device, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER, ignoreCase = true))
                || ("m1metal".equals(device, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER, ignoreCase = true))
    }
}
