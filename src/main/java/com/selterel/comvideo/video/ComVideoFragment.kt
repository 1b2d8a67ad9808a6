/*
 * Video screen fragment that wires together a VideoPlayView and a PanelControlView from its
 * layout. onCreate creates VideoOrientation for the host activity. initView initializes
 * VideoDataProxy with the arguments and looks up both views, and loadData then installs a listener
 * that copies seek bar progress between them. The screen is kept on only while the fragment is
 * resumed.
 */
package com.selterel.comvideo.video

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.selterel.comvideo.R
import com.selterel.comvideo.logic.VideoDataProxy
import com.selterel.comvideo.orientation.VideoOrientation
import com.selterel.comvideo.panel.PanelControlView
import com.selterel.comvideo.play.VideoPlayView
import com.selterel.livearch.fragment.MvpFragment
import com.selterel.livearch.presenter.Presenter

class ComVideoFragment : MvpFragment<ComVideoPresenter>(), ComVideoView {


    private var videoPlayView: VideoPlayView? = null

    private var panelControlView: PanelControlView? = null

    private var viewCache: HashMap<Any, Any>? = null

    override fun createPresenter(): ComVideoPresenter {
        return createComVideoPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_com_video
    }

    fun getVideoPlayView() = videoPlayView

    fun getPanelControlView() = panelControlView

    override fun initView(view: View?) {
        super.initView(view)
        // With null arguments, as from newInstance(null), the data proxy is not initialized and
        // both views stay null, so the later safe calls skip them.
        if (arguments != null) {
            VideoDataProxy.initialize(activity!!, arguments!!)
            videoPlayView = view?.let { it.findViewById<View>(R.id.videoPlayView) as VideoPlayView }
            panelControlView = view?.let { it.findViewById<View>(R.id.panelControlView) as PanelControlView }
        }
    }

    override fun loadData() {
        super.loadData()
        videoPlayView?.setOnVideoPlayListener(object : VideoPlayView.OnVideoPlayListener{
            override fun onMotionDown() {
                // On touch down, the panel's current seek bar progress is copied into the play
                // view; a null progress copies nothing.
                panelControlView?.getSeekbarProgress()?.let {videoPlayView?.setSeekBarProgress(it) }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoOrientation.create(activity!!)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the clear in onPause, so the keep-screen-on flag is set only while the
        // fragment is resumed.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    companion object Factory {
        fun newInstance(bundle: Bundle?): ComVideoFragment {
            val fragment = ComVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    protected fun createComVideoPresenter(): ComVideoPresenter {
        return ComVideoPresenter(lifecycle, this)
    }
}
