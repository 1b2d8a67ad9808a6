/*
 * Creates a DanmakuEngine, hands its view to the MVP view, and drives the engine from three event
 * streams. DanmakuEvent shows, hides or adds text. PlayEvent resets the engine on prepared, finish
 * or error, and PanelControlEvent resets it on seek and pauses or resumes it on suspend or
 * recovery. isPause records a pause the user asked for, so lifecycle callbacks do not override it,
 * and the engine is released on destroy.
 */
package com.selterel.comvideo.panel

import androidx.lifecycle.LifecycleRegistry
import android.view.View

import com.selterel.comvideo.play.PlayEvent
import com.selterel.comvideo.play.danmaku.DanmakuEvent
import com.selterel.comvideo.play.danmaku.DanmakuMvpView
import com.selterel.comvideo.view.danmaku.Danmaku
import com.selterel.comvideo.view.danmaku.DanmakuBulider
import com.selterel.comvideo.view.danmaku.DanmakuEngine
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.viewmodel.DataCallback

class DanmakuPresenter(registry: LifecycleRegistry?, view: DanmakuMvpView?) : BasePresenter<DanmakuMvpView>(registry, view) {

    var iDanmaku: Danmaku? = null
    /**
     * True from a panel suspend until recovery; while it is set, onResume and onPause leave the
     * engine alone.
     */
    var isPause: Boolean = false

    init {
        iDanmaku = DanmakuEngine()
        val danmakuView = iDanmaku?.initView(view?.context, DanmakuBulider(view?.context))
        // initView must return a View, because the non-null cast throws on null.
        view?.initDanmakuView(danmakuView as View)

        DanmakuEvent.subscribe(view?.context, object : DataCallback<DanmakuEvent> {
            override fun run(t: DanmakuEvent?) {
                when (t?.action) {
                    DanmakuEvent.ACTION_SHOW -> iDanmaku?.show()
                    DanmakuEvent.ACTION_HIDE -> iDanmaku?.hide()
                    DanmakuEvent.ACTION_ADD -> {
                        // t cannot be null here, since its action matched; the text is read from
                        // the event bundle under KEY_TEXT.
                        val text = t!!.bundle.getString(DanmakuEvent.KEY_TEXT)
                        addDanmaku(text)
                    }
                }
            }
        })

        PlayEvent.subscribe(view?.context, object : DataCallback<PlayEvent> {
            override fun run(t: PlayEvent?) {
                when (t?.action) {
                    // Resets on prepared, finish and error, so items are cleared when playback
                    // starts, ends or fails.
                    PlayEvent.ACTION_PREPARED -> iDanmaku?.reset()
                    PlayEvent.ACTION_FINISH -> iDanmaku?.reset()
                    PlayEvent.ACTION_ERROR -> iDanmaku?.reset()
                }
            }
        })

        PanelControlEvent.subscribe(view?.context, object : DataCallback<PanelControlEvent> {
            override fun run(t: PanelControlEvent?) {
                when (t?.action) {
                    // A seek resets the engine, so items queued for the old position are cleared.
                    PanelControlEvent.ACTION_SEEK -> iDanmaku?.reset()
                    PanelControlEvent.ACTION_SUSPEND -> {
                        iDanmaku?.pause()
                        isPause = true
                    }
                    PanelControlEvent.ACTION_RECOVERY -> {
                        iDanmaku?.resume()
                        isPause = false
                    }
                }
            }
        })
    }

    private fun addDanmaku(text: String) {
        val item = Danmaku.DanmakuItem()
        item.text = text
        // The plain item goes through the engine's createItem, and its result is what gets added.
        val danmakuItem = iDanmaku?.createItem(item)
        iDanmaku?.addItem(danmakuItem)
    }


    override fun onResume() {
        super.onResume()
        // Example: the user suspends, the app goes to the background and comes back. isPause is
        // still true, so the danmaku stays paused until recovery.
        if (!isPause) {
            iDanmaku?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Skipped when the user already paused, since the engine is already paused.
        if (!isPause) {
            iDanmaku?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        iDanmaku?.release()
    }
}
