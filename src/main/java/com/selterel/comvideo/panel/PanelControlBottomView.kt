/*
 * Builds the bottom bar of the video panel: play/pause, elapsed time, full screen, danmaku toggle
 * and report. Clicks become broadcast events rather than direct calls. Full screen posts an
 * OrientationEvent to OrientationViewModel, which VideoOrientation handles, and play/pause and the
 * danmaku toggle send PanelControlEvent and DanmakuEvent, which DanmakuPresenter consumes. The
 * playState and barrageState flags choose each button's icon and the event its next click sends.
 * The play button does nothing until setPlayEnable(true), and the full-screen icon follows the
 * orientation at init and on each configuration change.
 */
package com.selterel.comvideo.panel

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selterel.comvideo.R
import com.selterel.comvideo.orientation.OrientationEvent
import com.selterel.comvideo.orientation.OrientationViewModel
import com.selterel.comvideo.play.danmaku.DanmakuEvent
import com.selterel.comvideo.report.ReportDialog
import com.selterel.livearch.account.LoginManager
import com.selterel.livearch.layout.relative.BaseRelativeLayout
import com.selterel.livearch.router.Router
import com.selterel.livearch.utils.ScreenUtils
import com.selterel.livearch.viewmodel.ViewModelProvider

class PanelControlBottomView : BaseRelativeLayout {

    private var img_play: ImageView? = null
    private var btn_play_time: TextView? = null
    private var btnFullScreen: ImageView? = null
    private var btn_barrage: ImageView? = null
    private var btn_report: ImageView? = null
    /**
     * True while playing; the pause icon is shown, and the next click sends SUSPEND.
     */
    private var playState = false
    /**
     * Danmaku starts as shown, so the first click on the toggle sends HIDE.
     */
    private var barrageState = true
    /**
     * Gates the play button only; it stays false until setPlayEnable(true).
     */
    private var isEnableButton = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return R.layout.video_control_bottom_view
    }

    override fun initView() {
        super.initView()
        // Each cast throws if the layout lacks the id or uses another view type.
        btnFullScreen = findViewById(R.id.btn_full_screen) as ImageView
        btn_play_time = findViewById(R.id.btn_play_time) as TextView
        img_play = findViewById(R.id.img_play) as ImageView
        btn_barrage = findViewById(R.id.btn_barrage) as ImageView
        btn_report = findViewById(R.id.btn_report) as ImageView
    }

    override fun initData() {
        super.initData()
        // If the context is neither landscape nor portrait, the icon keeps its layout default.
        if (ScreenUtils.isLandscape(context)) {
            setLandscapeStyle()
        } else if (ScreenUtils.isPortrait(context)) {
            setPortraitStyle()
        }
    }

    override fun initListener() {
        super.initListener()
        btnFullScreen?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val orientationViewModel = ViewModelProvider.get(context, OrientationViewModel::class.java)
                // The angles match VideoOrientation.handleOrientation: landscape posts 0 to go
                // back to portrait, and portrait posts 270 for landscape with full-screen flags.
                if (ScreenUtils.isLandscape(context)) {
                    orientationViewModel?.postData(OrientationEvent(0))
                } else if (ScreenUtils.isPortrait(context)) {
                    orientationViewModel?.postData(OrientationEvent(270))
                }
            }
        })

        img_play?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When enabled, the event for the opposite state is sent before the flag flips.
                // For example, playState true sends SUSPEND and then shows the play icon.
                if (isEnableButton) {
                    if (playState) {
                        PanelControlEvent.eventAction(context, PanelControlEvent.ACTION_SUSPEND)
                    } else {
                        PanelControlEvent.eventAction(context, PanelControlEvent.ACTION_RECOVERY)
                    }
                    setPlayingState(!playState)
                }
            }
        })

        btn_barrage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (barrageState) {
                    DanmakuEvent.eventAction(context, DanmakuEvent.ACTION_HIDE)
                } else {
                    DanmakuEvent.eventAction(context, DanmakuEvent.ACTION_SHOW)
                }
                // The flag and icon flip right after the event is sent, without waiting for
                // DanmakuPresenter.
                setBarrageState(!barrageState)
            }
        })

        btn_report?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A user who is not logged in is sent to login instead of seeing the report
                // dialog.
                if (!LoginManager.isLogin()) {
                    Router.toLogin(context)
                } else {
                    ReportDialog().showIfNeeded(context)
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Any other orientation value, or a null config, leaves the icon unchanged.
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitStyle()
        } else if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeStyle()
        }
    }

    private fun setPortraitStyle() {
        btnFullScreen?.setImageResource(R.mipmap.btn_video_quanping_normal)
    }

    private fun setLandscapeStyle() {
        btnFullScreen?.setImageResource(R.mipmap.btn_video_quanping_guan)
    }

    fun updatePlayTime(time: String) {
        btn_play_time?.setText(time)
    }

    /**
     * Sets only the flag and icon and sends no event, so the presenter can sync the button with
     * the player.
     */
    fun setPlayingState(playState: Boolean) {
        this.playState = playState
        val drawableId = if (playState) R.mipmap.btn_video_pause_normal else R.mipmap.btn_video_play_normal
        img_play?.setImageResource(drawableId)
    }

    /**
     * Like setPlayingState, this sends no DanmakuEvent; it only sets the flag and the toggle icon.
     */
    fun setBarrageState(barrageState: Boolean) {
        this.barrageState = barrageState
        val drawableId = if (this.barrageState) R.mipmap.btn_video_danmu_kai else R.mipmap.btn_video_danmu_guan
        btn_barrage?.setImageResource(drawableId)
    }

    /**
     * Affects only the play button; the danmaku, full-screen and report buttons always respond.
     */
    fun setPlayEnable(isEnableButton: Boolean) {
        this.isEnableButton = isEnableButton
    }

}
