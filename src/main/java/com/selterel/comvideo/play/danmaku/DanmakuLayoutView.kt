/*
 * Hosts the danmaku view inside a relative layout whose height follows the screen orientation. The
 * base class inflates the layout and builds a DanmakuPresenter with this view. initDanmakuView,
 * part of the DanmakuMvpView contract, adds the supplied view so that it fills the layout. The
 * height is set in initView and again on each configuration change: 150 dp in portrait, 100 dp
 * otherwise.
 */
package com.selterel.comvideo.play.danmaku

import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.selterel.comvideo.R
import com.selterel.comvideo.panel.DanmakuPresenter
import com.selterel.livearch.layout.relative.MvpRelativeLayout

/**
 * 弹幕显示层
 */
class DanmakuLayoutView : MvpRelativeLayout<DanmakuPresenter>, DanmakuMvpView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int = R.layout.video_danmkulayout

    override fun createPresenter(registry: LifecycleRegistry): DanmakuPresenter = DanmakuPresenter(registry, this)

    override fun initView() {
        super.initView()
        updateViewSize(resources.configuration.orientation)
    }

    fun updateViewSize(orientation: Int) {
        // When there are no layout params the call does nothing, so the height takes effect only
        // once a parent has assigned them.
        if (layoutParams != null) {
            val layoutParams = layoutParams
            layoutParams.height = if (orientation == Configuration.ORIENTATION_PORTRAIT) dp2px(context, 150) else dp2px(context, 100)
            setLayoutParams(layoutParams)
        }
    }

    override fun initDanmakuView(view: View) {
        rootView?.addView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateViewSize(newConfig?.orientation as Int)
    }

    private fun dp2px(context: Context, dp: Int): Int {
        // Rounds to the nearest pixel: at density 2.0, 150 dp gives 150*2+0.5 = 300.5, truncated
        // to 300.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
