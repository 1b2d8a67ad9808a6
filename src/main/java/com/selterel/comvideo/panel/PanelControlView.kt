/*
 * Overlay panel shown over a video player, acting as the ControlPanelView for a
 * PanelControlPresenter. Presenter callbacks drive it: seek bar progress, play state on the bottom
 * bar, the title on the top bar, uploader info, and error or finish overlays inflated on first use
 * from ViewStubs. Taps toggle a mask made of the seek bar, both bars and, when the presenter
 * allows, the user tab. Each time the mask is shown an Rx timer hides it after
 * TIME_HIDE_MASK_DELAY, and the single disposable keeps only the latest timer alive. User seeks,
 * retries and stops leave the panel as PanelControlEvent or VideoDataEvent calls.
 */
package com.selterel.comvideo.panel

import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.selterel.comvideo.R
import com.selterel.comvideo.logic.VideoDataEvent
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.layout.relative.MvpRelativeLayout
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.utils.android.StringUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PanelControlView : MvpRelativeLayout<PanelControlPresenter>, ControlPanelView {

    var videoSeekBar: SeekBar? = null

    var bottomView: PanelControlBottomView? = null

    var topView: PanelControlTopView? = null

    var playErrorView: View? = null

    var playFinishView: View? = null

    /**
     * Pending auto-hide timer, replaced on every showMaskView and disposed in onDestroy.
     */
    var disposable: Disposable? = null

    var ly_subtab: View? = null

    var img_head: SimpleImageView? = null

    var tv_userName: TextView? = null

    var tv_playTimes: TextView? = null

    var btn_sub: Button? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return R.layout.video_control_view
    }

    override fun initView() {
        super.initView()
        videoSeekBar = findViewById(R.id.video_seek_bar) as SeekBar
        bottomView = findViewById(R.id.video_control_bottom) as PanelControlBottomView
        topView = findViewById(R.id.video_control_top) as PanelControlTopView
        ly_subtab = findViewById(R.id.ly_subtab) as View
        img_head = findViewById(R.id.img_head) as SimpleImageView
        tv_userName = findViewById(R.id.tv_userName) as TextView
        tv_playTimes = findViewById(R.id.tv_playTimes) as TextView
        btn_sub = findViewById(R.id.btn_sub) as Button
        // The bar uses a 0..1000 scale and updateProgress writes values straight into it, so the
        // presenter must send scaled progress, for example 500 for halfway.
        videoSeekBar?.max = 1000
        videoSeekBar?.progress = 0
        // Seeking stays off until setEnableView(true) is called.
        videoSeekBar?.isEnabled = false

        // The panel starts with the mask shown, which also starts the first auto-hide timer.
        showMaskView()
    }

    override fun initListener() {
        super.initListener()
        videoSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The seek is sent only when the finger lifts, so a drag produces one seek in the
            // 0..1000 scale, not one per intermediate step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekBarProgress = seekBar.progress
                PanelControlEvent.seekProgress(context,seekBarProgress)
            }
        });

        ly_subtab?.setOnClickListener {
            presenter?.jumpHostCard(context)
        }

        btn_sub?.setOnClickListener {
            presenter?.subUser()
        }
    }

    fun getSeekbarProgress():Int?{
        return videoSeekBar?.progress
    }

    override fun onVideoPrepared() {
        bottomView?.setPlayingState(true)
    }

    override fun onVideoFinish() {
        bottomView?.setPlayingState(false)
    }

    override fun onVideoError() {
        // A ViewStub can inflate only once, so the overlay is created on the first error and
        // reused for later ones.
        if (playErrorView == null) {
            val stub = findViewById(R.id.stub_video_play_error) as ViewStub
            playErrorView = stub.inflate()

            playErrorView?.let { errorView ->
                (errorView.findViewById(R.id.tv_video_play_error) as TextView).setOnClickListener {
                    // Retry asks for a replay and hides the overlay, and the view stays inflated
                    // for reuse.
                    VideoDataEvent.repeatVideo(context)
                    playErrorView?.visibility = View.GONE
                }
            }
        }

        // The error overlay replaces a finish overlay that is on screen.
        if (playFinishView != null && playFinishView!!.isShown) {
            playFinishView?.visibility = View.GONE
        }

        playErrorView?.visibility = View.VISIBLE
        bottomView?.setPlayingState(false)
        // Besides the visuals, a stop action is sent so playback halts after the error.
        PanelControlEvent.eventAction(context,PanelControlEvent.ACTION_STOP)
    }

    override fun updateProgress(progress: Long, time: String) {
        // The Long progress is narrowed to Int before being set on the bar.
        videoSeekBar?.progress = progress.toInt()
        bottomView?.updatePlayTime(time)
    }

    override fun setSub(sub: Boolean) {
        if (sub){
            btn_sub?.visibility = View.GONE
        }else{
            btn_sub?.visibility = View.VISIBLE
        }
    }

    override fun setUserInfo(userName: String, avatar: String, playVideoTimes: Long) {
        ly_subtab?.visibility = View.VISIBLE
        // The play count is formatted by StringUtil and followed by a fixed suffix.
        tv_playTimes?.text = StringUtil.formatCount(playVideoTimes) + "次"
        tv_userName?.text = userName
        ImageLoader2.load(avatar,img_head)
    }



    override fun renderVideoTitle(title: String) {
        topView?.setTitle(title)
    }

    /**
     * Each touch flips the mask between shown and hidden, then defers to the default handling for
     * the return value.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isMaskVisible()) {
            hideMaskView()
        } else {
            showMaskView()
        }
        return super.onTouchEvent(event)
    }

    private fun showMaskView() {
        videoSeekBar?.visibility = View.VISIBLE
        bottomView?.visibility = View.VISIBLE
        topView?.visibility = View.VISIBLE
        // The user tab is touched only when the presenter returns true; null or false leaves its
        // visibility unchanged.
        if (presenter?.showUserTab() == true){
            ly_subtab?.visibility = View.VISIBLE
        }
        hideMaskDelay()
    }

    private fun hideMaskDelay() {
        // Disposing the earlier timer keeps it from hiding a freshly shown mask: shown at 0 s,
        // hidden and reshown at 3 s, the mask now hides at 8 s, not 5 s.
        disposable?.dispose()
        disposable = Observable.timer(TIME_HIDE_MASK_DELAY, TimeUnit.MILLISECONDS)
                .compose(ComposeTransformer())
                .subscribe({
                    hideMaskView()
                }, { e ->
                    e.printStackTrace()
                })
    }

    private fun hideMaskView() {
        videoSeekBar?.visibility = View.GONE
        bottomView?.visibility = View.GONE
        topView?.visibility = View.GONE
        if (presenter?.showUserTab() == true){
            ly_subtab?.visibility = View.GONE
        }
    }

    /**
     * isShown is true only if the view and all its ancestors are visible, so a hidden parent
     * counts as masked.
     */
    private fun isMaskVisible(): Boolean {
        return (videoSeekBar != null && videoSeekBar!!.isShown
                || bottomView != null && bottomView!!.isShown)
                || (topView != null && topView!!.isShown)
    }

    override fun onDestroy() {
        // Stops the auto-hide timer so it cannot fire hideMaskView after teardown.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun createPresenter(lifecycle: LifecycleRegistry): PanelControlPresenter {
        return PanelControlPresenter(lifecycle, this)
    }

    override fun onOneVideoFinish(replyTitle: String) {
        // A single video ending shows a dialog, while onAllVideoFinish uses the overlay.
        val dialog = VideoFinishDialog.newInstance(replyTitle)
        dialog.showFinishDialog(getActivity()?.supportFragmentManager, "dialog")
    }

    override fun onAllVideoFinish() {
        // When the error overlay is on screen, the finish overlay is not shown, so the error stays
        // in front.
        if (playErrorView == null || !playErrorView!!.isShown) {
            if (playFinishView == null) {
                val stub = findViewById(R.id.stub_video_play_finish) as ViewStub
                playFinishView = stub.inflate()

                playFinishView?.let { finishView ->
                    (finishView.findViewById(R.id.btn_play_finish) as ImageView).setOnClickListener {
                        VideoDataEvent.repeatVideo(context)
                        playFinishView?.visibility = View.GONE
                    }
                }
            }

            playFinishView?.visibility = View.VISIBLE
        }
    }

    override fun setEnableView(enable: Boolean) {
        if (!enable) {
            // Disabling also resets progress to 0, while enabling leaves the current position.
            videoSeekBar?.progress = 0
        }
        videoSeekBar?.isEnabled = enable
        bottomView?.setPlayEnable(enable)
    }

    override fun hideShare() {
        topView?.eableShare(false)
    }

    companion object {
        const val TIME_HIDE_MASK_DELAY = 5000L
    }
}
