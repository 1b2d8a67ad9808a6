/*
 * WebView that sets up scripts, storage and no-cache loading on construction, then shrinks to a dp
 * height and turns visible once its first page finishes. applyShrink later toggles between that
 * height and full parent height and notifies listener.
 */
package com.selterel.lzroom.actwebview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

@Suppress("UNUSED_PARAMETER")
class ActWebView : WebView {

    companion object {
        val defaultShrinkHeight = 40f
    }

    var loadFinished = false

    /**
     * Shrunken height in dp, read again at each resize.
     */
    var shrinkHeight = defaultShrinkHeight

    var listener: ((Boolean) -> Unit)? = null

    /**
     * Converts shrinkHeight from dp to pixels using the display density, e.g. 40 dp at density 2.0
     * gives 80 px.
     */
    private fun shrinkHeightPx() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shrinkHeight, resources.displayMetrics).toInt()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initWebView()
    }

    fun initWebView() {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only the first finished page resizes and reveals the view; later navigations
                // leave size and visibility alone.
                if (!loadFinished) {
                    loadFinished = true
                    layoutParams.height = shrinkHeightPx()
                    visibility = View.VISIBLE
                }

            }
        }

        val settings = this.settings
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.savePassword = false
        addJavascriptInterface(LzJsBridge(this), "LZJSBridge")
    }

    fun applyShrink(shrink: Boolean) {
        // Posted so the resize and listener call run on the view's message queue after pending
        // work, with true meaning shrunken.
        post {
            this@ActWebView.layoutParams.height = if (shrink) shrinkHeightPx() else ViewGroup.LayoutParams.MATCH_PARENT
            this@ActWebView.requestLayout()
            this@ActWebView.listener?.invoke(shrink)
        }
    }
}
