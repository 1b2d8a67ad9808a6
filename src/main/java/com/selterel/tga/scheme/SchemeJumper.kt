/*
 * Routes deep-link URIs with the selterel scheme to a live room, the external browser, the in-app
 * web view, or the main screen. handleUri picks a route from the URI's path or host and reads its
 * query parameters. It then calls the matching service from Services, and the safe calls skip the
 * call when a getter returns null.
 */
package com.selterel.tga.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.service.Services

/**
 * scheme://openLiveRoom?roomId=xxx&isVertical=1
 * scheme://openBrowser?url=https
 * scheme://openInnerWeb?url=https
 */
object SchemeJumper {

    private const val SCHEME = "selterel"
    private const val PATH_OPEN_LIVE_ROOM = "/openLiveRoom"
    private const val PATH_OPEN_BROWSER = "/openBrowser"
    private const val PATH_OPEN_INNER_WEB = "/openInnerWeb"


    /**
     * Checks resolveActivity first, so a URL that no installed app can open is dropped instead of
     * raising ActivityNotFoundException.
     */
    private fun openInBrowser(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleUri(context: Context, uri: Uri?) {
        try {
            LogUtils.d("JumpUtils", uri.toString())
            // Logging runs before the null check, so a null uri is logged as the text null.
            if (uri == null || uri.scheme != SCHEME) return
            when (if (uri.path.isNullOrEmpty()) "/" + uri.host else uri.path) {
                PATH_OPEN_LIVE_ROOM -> {
                    val roomId = uri.getQueryParameter("roomId")
                    val isVertical = uri.getQueryParameter("isVertical")
                    if (!roomId.isNullOrBlank())
                        // Only an isVertical value of exactly 1 selects vertical; a missing or
                        // different value gives false.
                        Services.getLiveService()?.enterLiveRoom(context, roomId, isVertical == "1")
                    else
                        ToastUtils.showShort("参数出错")
                }

                PATH_OPEN_BROWSER -> {
                    val url = uri.getQueryParameter("url")
                    openInBrowser(context, url)
                }

                PATH_OPEN_INNER_WEB -> {
                    val url = uri.getQueryParameter("url")
                    val protocol = uri.getQueryParameter("protocal")
                    Services.getWebService()?.startWeb(context, url)
                }

                else -> {
                    // Any route not matched above, including an empty host and path, falls back to
                    // the main screen.
                    Services.getAppService()?.startMain(context)
                }
            }
        } catch (e: Exception) {
            // Exceptions from parsing or from the services are logged and swallowed, so a bad link
            // does not propagate to the caller.
            LogUtils.e("跳转失败")
        }

    }
}
