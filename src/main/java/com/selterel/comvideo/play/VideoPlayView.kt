/*
 * A relative-layout MVP view that owns an LzPlayer, turns drag gestures on a MediaGestureView into
 * a seek position, and passes player callbacks on as PlayEvent actions. initView must run before
 * initListener and playSouse, because both use the player object and child views that initView
 * looks up. playSouse builds a new underlying player only when the needed player type changes,
 * then sets options and starts the source. Once the video is prepared, the presenter's interval
 * drives onInterval, which stores and reports the playback position. Progress is kept on a 0–1000
 * scale in seekBarProgress, which the gesture listener and seekProgress share; isSuspend blocks
 * seeking while paused.
 */
package com.selterel.comvideo.play

import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selterel.comvideo.R
import com.selterel.comvideo.util.TimeFormat
import com.selterel.comvideo.logic.VideoDataEvent
import com.selterel.comvideo.panel.PanelControlEvent
import com.selterel.livearch.layout.relative.MvpRelativeLayout
import com.selterel.playproxy.LzPlayer
import com.selterel.playproxy.LzPlayerInit
import com.selterel.playproxy.OnPlayerListener
import com.selterel.playproxy.data.AVOptions
import com.selterel.playproxy.data.Config
import com.selterel.playproxy.data.PlayerError
import com.selterel.playproxy.data.PlayerSource
import com.selterel.playproxy.event.LzPlayerEvent
import com.selterel.utils.android.LogUtil2
import com.selterel.tga.view.media.MediaGestureView

class VideoPlayView : MvpRelativeLayout<VideoPlayPresenter> , VideoPlayMvpView{

    override fun createPresenter(registry: LifecycleRegistry): VideoPlayPresenter {
        return VideoPlayPresenter(registry, this)
    }

    override fun getLayout(): Int {
        return R.layout.video_play_view
    }

    private var img_background : View?=null

    var lzPlayer : LzPlayer?=null
    private var playView : ViewGroup?=null

    var progressbar : View?=null
    var mediagestView : MediaGestureView?=null

    internal var onVideoPlayListener : OnVideoPlayListener?=null

    fun setOnVideoPlayListener(onVideoPlayListener : OnVideoPlayListener){
        this.onVideoPlayListener = onVideoPlayListener
    }

    interface  OnVideoPlayListener{
        fun onMotionDown()
    }


    constructor (context : Context?) : super(context) {

    }

    constructor (context : Context?, attrs : AttributeSet?) : super(context, attrs) {

    }

    constructor (context : Context?, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {

    }

    override fun initView() {
        super.initView()
        // The layout must contain all four ids with these view types, or the casts throw.
        playView = findViewById<View>(R.id.playView) as ViewGroup
        img_background=findViewById<View>(R.id.img_background) as View
        progressbar = findViewById<View>(R.id.progressbar) as View
        mediagestView = findViewById<View>(R.id.mediagestView) as MediaGestureView
        // Only the wrapper is created here; the real player is built later by createPlayer in
        // playSouse.
        lzPlayer = LzPlayer(context)
    }

   override fun initListener(){
        super.initListener()
        this.mediagestView?.setOnMediaGestureListener(object: MediaGestureView.OnMediaGestureListener{
            override fun onMotionDown() {
                onVideoPlayListener?.onMotionDown()
            }

            override fun updateProgressText(tvProgress: TextView?, dx: Long, dy: Long) {
                if (dx.toInt() != 0 || dy.toInt() != 0) { //任一方向有滑动距离才进行相应的操作
                    var progress:Long? = seekBarProgress?.toLong() //seekBarProgress是全局变量视频开始前值为0
                    val maxProgress = 1000
                    if (progress != null) {
                        // dx > 0 moves the progress back and dy > 0 moves it forward, clamped to
                        // 0..1000; dx wins if both are positive. E.g. progress 500 with dx 30
                        // gives 470, and with dy 600 it gives 1000.
                        if (dx > 0) {
                            progress = if (progress - dx < 0) 0 else progress - dx
                        } else if (dy > 0) {
                            progress = if (progress + dy > maxProgress) maxProgress.toLong() else progress + dy
                        }
                    }
                    val dur = lzPlayer?.duration

                    if (dur != null && progress!=null) {
                        // The scale value maps onto the duration; e.g. dur 120000 with progress
                        // 250 gives 30000.
                        val position =  dur * progress /maxProgress
                        val time = TimeFormat.format(position)
                        tvProgress?.text = time
                    }
                    // Written back even when the duration is unknown, so later drags continue from
                    // the dragged value.
                    seekBarProgress = progress?.toInt()
                }
            }

            override fun actionProgressUp() {

                // On release, the seek is sent as a panel event rather than applied to the player
                // here.
                PanelControlEvent.seekProgress(context, seekBarProgress)

            }

        })

        // The getter creates the event object here, which lets onDestroy find it and unregister
        // it.
        LzPlayerInit.getInstance().registPlayerEvent(playerLifecycleEvent)
    }
    var playSource: PlayerSource?=null



    private var isLocal: Boolean = false


    override fun playSouse(unFreeFlow : Boolean, playSource: PlayerSource) {
        var playerType = 6
        isSuspend = false
        this.playSource = playSource
        isLocal = unFreeFlow
        img_background?.visibility = View.GONE
        lzPlayer?.stop()

        // A non-empty tag selects player type 1 and clears the URL; otherwise type 6 is kept.
        if (playSource.tag != null && !TextUtils.isEmpty(playSource.tag.toString())) {

            playerType = 1
            playSource.url=""

        }


        val playType = lzPlayer?.config?.playerType
        // On the first call config is null, so playType is null and a player is always created;
        // later calls rebuild only when the type differs.
        if (playType != playerType) {
            val config = Config.Builder()
                    .setRootView(playView)
                    .setProgressView(progressbar)
                    .setPlayerType(playerType)
                    .build()
            lzPlayer?.createPlayer(config)
            lzPlayer?.setPlayerListener(playerListener)
        }

        val options = AVOptions()
        options.setInteger("is_video", 1)
        options.setInteger("un_free_flow", if (unFreeFlow) 1 else 0)
        lzPlayer?.setAVOptions(options)
        lzPlayer?.setDisplayAspectRatio(0)
        // The source may carry a start position set by reload.
        lzPlayer?.start(playSource)
    }

    override fun onInterval(interval: Long) {
        val state = lzPlayer?.state?.getplayerstate()

        // Only state 2 updates currentPostion, which reload uses to resume, and reports the
        // progress.
        when (state){
            2->{
                currentPostion = lzPlayer?.currentPostion
                val totalDuration = lzPlayer?.duration
                PlayEvent.updataProgress(context, currentPostion, totalDuration)
            }



        }
    }

    /**
     * Holds values on the 0–1000 scale, 0 before playback starts.
     */
    var seekBarProgress:Int?=0
    var currentPostion:Long?=0

    fun setSeekBarProgress(progress: Int) {
        seekBarProgress = progress
    }

    /**
     * 进度值除以10换算为百分比，再按总时长计算跳转位置
     *
     * @param progress
     */
    override fun seekProgress(progress: Int?) {
        if (!(isSuspend as Boolean)) {
            // Dividing by 10 truncates to a whole percent; e.g. progress 655 gives 65, and a
            // duration of 200000 then seeks to 130000.
            val percent = ((progress as Int) / 10).toLong()
            val duration = lzPlayer?.duration?.toInt() as Int
            val seekProgress = duration * percent / 100
            lzPlayer?.seekTo(seekProgress)
            // Barrage playback is moved to the same target as the video.
            VideoDataEvent.seekBarrage(context, seekProgress)
        }
    }




    private var isSuspend:Boolean? = false
    /**
     * 恢复播放
     */
    override fun recovery() {
        isSuspend = false
        lzPlayer?.recover()
    }

    /**
     * 暂停播放
     */
    override fun suspend() {
        isSuspend = true
        lzPlayer?.suspend()
    }

    override  fun stop() {
        // The background covers the view while stopped; playSouse hides it again.
        img_background?.visibility = View.VISIBLE
        lzPlayer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // playerEvent is non-null only once playerLifecycleEvent has been read, as initListener
        // does.
        if(playerEvent!=null){
            LzPlayerInit.getInstance().unRegistPlayerEvent(playerEvent)
        }
        lzPlayer?.release()
    }

    private var onPlayerListener: OnPlayerListener?=null

    private val playerListener: OnPlayerListener
        get() {
            // Built lazily once, so every createPlayer call gets the same listener instance.
            if (onPlayerListener == null) {
                onPlayerListener = object : OnPlayerListener() {
                    override fun onVideoPrepared(mediaFormat: Bundle?) {
                        super.onVideoPrepared(mediaFormat)
                        // Seeking is enabled only between prepare and finish or error, and the
                        // presenter's interval ticks that feed onInterval start here.
                        mediagestView?.setEableSeek(true)
                        presenter?.setInterval(true)


                        PlayEvent.eventAction(context, PlayEvent.ACTION_PREPARED)
                    }

                    override fun onInfo(what: Int, arg: Any?) {
                        super.onInfo(what, arg)
                        when (what) {
                        // 开始缓存
                            701 -> PlayEvent.eventAction(context, PlayEvent.ACTION_BUFFERING_START)
                        // 结束缓存
                            702 -> PlayEvent.eventAction(context, PlayEvent.ACTION_BUFFERING_END)
                        }
                    }

                    // 播放完成
                    override fun onFinish() {
                        super.onFinish()
                        mediagestView?.setEableSeek(false)
                        PlayEvent.eventAction(context, PlayEvent.ACTION_FINISH)
                    }

                    // 播放错误
                    override fun onError(error: PlayerError?) {
                        super.onError(error)
                        mediagestView?.setEableSeek(false)
                        PlayEvent.eventAction(context, PlayEvent.ACTION_ERROR)
                    }

                    override fun reload(toVod: Boolean) {
                        super.reload(toVod)
                        // With toVod only the progress bar is hidden; otherwise the same source
                        // restarts from the last stored position.
                        if (toVod) {
                            progressbar?.visibility = View.GONE
                        } else if (playSource != null && currentPostion != null) {
                            //重连把当前播放时间传入
                            playSource?.setPosition(currentPostion as Long)
                            LogUtil2.log("currentPostion=" + currentPostion)
                            // Passes the same flow flag as the last start, so the options match;
                            // the player is rebuilt only if the type changed.
                            playSouse(isLocal  , playSource as PlayerSource)
                        }
                    }
                }
            }
            return onPlayerListener as OnPlayerListener
        }

    /**************************************   life cycle   */
    private var playerEvent : LzPlayerEvent?=null

    private val playerLifecycleEvent: LzPlayerEvent
        get() {
            if (playerEvent == null) {
                // Captures lzPlayer at first access, which is after initView has created it when
                // reached through initListener.
                playerEvent = object : LzPlayerEvent(context, lzPlayer) {
                    override fun resume() {
                        lzPlayer?.resume()
                    }
                }
            }
            return playerEvent as LzPlayerEvent
        }


}
