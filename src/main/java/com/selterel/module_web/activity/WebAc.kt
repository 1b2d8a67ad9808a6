package com.selterel.module_web.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selterel.module_web.R
import com.selterel.module_web.WebLayout
import com.selterel.tga.BaseAc

/**
 * The in-app web page: the url it is started with loads in [WebLayout]'s WebView under the title
 * bar, which shows the page's title.
 */
class WebAc : BaseAc<ViewBinding>() {

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String?) {
            context.startActivity(Intent(context, WebAc::class.java).putExtra(KEY_URL, url).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private lateinit var web: WebLayout

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.ac_web, null)
        return ViewBinding { root }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
        web = WebLayout(this)
        findViewById<FrameLayout>(R.id.webContainer).addView(web.layout,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        web.webView?.run {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    findViewById<TextView>(R.id.tvTitle).text = title
                }
            }
            intent.getStringExtra(KEY_URL)?.let { loadUrl(it) }
        }
    }

    /** Calls the page's JS function [name]. */
    fun invokeJs(name: String) {
        web.webView?.evaluateJavascript("javascript:$name()", null)
    }

    override fun onBackPressed() {
        val view = web.webView
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        web.webView?.destroy()
        super.onDestroy()
    }
}
