package com.lz.module_live.socket.queue.manager

import android.view.View
import com.lz.module_live.socket.queue.SvgaItem
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue

/**
 * Full-screen gift animations of a room, one at a time on the bound SVGA view, higher priority first.
 * The view is held weakly; release drops it with everything still waiting.
 */
object GiftAnimationQueue : SVGACallback {

    private val pending = PriorityBlockingQueue<SvgaItem>(11) { a, b -> b.priority - a.priority }

    private var viewRef: WeakReference<SVGAImageView>? = null

    /** The url of the animation on screen, null while idle. */
    var playing: String? = null
        private set

    fun bind(view: SVGAImageView) {
        viewRef = WeakReference(view)
        view.setCallback(this)
    }

    /** Items without an animation url are dropped. */
    fun add(item: SvgaItem) {
        if (item.svgaUrl.isNullOrBlank()) return
        pending.add(item)
        if (playing == null) playNext()
    }

    private fun playNext() {
        val view = viewRef?.get()
        val next = if (view == null) null else pending.poll()
        playing = next?.svgaUrl
        if (view == null || next == null) {
            view?.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        val url = next.svgaUrl.orEmpty()
        view.tag = url
        SVGAParser(view.context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (viewRef?.get() !== view || view.tag != url) return
                view.setVideoItem(videoItem)
                view.startAnimation()
            }

            override fun onError() {
                if (viewRef?.get() === view && view.tag == url) playNext()
            }
        })
    }

    override fun onFinished() {
        playNext()
    }

    fun release() {
        pending.clear()
        viewRef?.get()?.stopAnimation()
        viewRef?.clear()
        viewRef = null
        playing = null
    }
}
