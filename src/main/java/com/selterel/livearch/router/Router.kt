package com.selterel.livearch.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens the app's screens from the room modules, by screen class name so the room modules don't
 * depend on the app: login, phone binding, user space, the live room and the web pages (VIP,
 * guard and noble purchase are web pages under the setting "app.web.url").
 */
class Router {

    fun openBuyVip(context: Context?, vipType: Int) {
        openVipPage(context, vipType)
    }

    companion object {
        private const val LOGIN = "com.selterel.tga.clean.account.login.LoginActivity"
        private const val BIND_PHONE = "com.selterel.tga.clean.account.bindmobile.BindPhoneNumActivity"
        private const val WEB = "com.selterel.tga.clean.liveroom.webview.ActWebViewActivity"
        private const val USER_SPACE = "com.selterel.tga.clean.userspace.UserSpaceActivity"
        private const val LIVE_ROOM = "com.selterel.tga.clean.liveroom.LiveActivity"

        @JvmField
        val instance = Router()

        private fun webBase(): String = System.getProperty("app.web.url", "http://m.portal.example")!!.trimEnd('/')

        private fun start(context: Context?, className: String, extras: Bundle = Bundle()): Boolean {
            if (context == null) return false
            val intent = Intent().setClassName(context.packageName, className).putExtras(extras)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return try {
                context.startActivity(intent)
                true
            } catch (e: RuntimeException) {
                false
            }
        }

        /** The router that serves the screens of this context. */
        @JvmStatic
        fun router(context: Context?): Router = instance

        @JvmStatic
        fun toLogin(context: Context?) {
            start(context, LOGIN, Bundle().apply { putBoolean("isLandscape", false) })
        }

        @JvmStatic
        fun toBind(context: Context?, isLandscape: Boolean) {
            start(context, BIND_PHONE, Bundle().apply { putBoolean("isLandscape", isLandscape) })
        }

        /** Opens a web page; an address without scheme is taken as http. */
        @JvmStatic
        fun open(context: Context?, url: String?, title: String?) {
            if (url.isNullOrEmpty()) return
            val full = if (url.contains("://")) url else "http://$url"
            start(context, WEB, Bundle().apply {
                putString("url", full)
                putString("title", title)
            })
        }

        @JvmStatic
        fun openWeb(context: Context?, url: String?, title: String?) = open(context, url, title)

        @JvmStatic
        fun openWebPage(context: Context?, url: String?, title: String?) = open(context, url, title)

        /** The VIP purchase page; vipType 0 and 1 are the two VIP kinds. */
        @JvmStatic
        fun openVipPage(context: Context?, vipType: Int) {
            open(context, webBase() + "/i/topic/vip?type=" + vipType, null)
        }

        /** The guard purchase page of the current room's host. */
        @JvmStatic
        fun openGuard(context: Context?) {
            open(context, webBase() + "/i/topic/guard", null)
        }

        @JvmStatic
        fun openGuard(context: Context?, hostAvatar: String, hostId: Int) {
            open(context, webBase() + "/i/topic/guard?hostId=" + hostId, null)
        }

        @JvmStatic
        fun openUserPage(context: Context?, userId: Int) {
            start(context, USER_SPACE, Bundle().apply { putInt("userId", userId) })
        }

        /** A user id as text (the chat and notice models carry it so); a non-number opens nothing. */
        @JvmStatic
        fun openUserPage(context: Context?, userId: String?) {
            userId?.toIntOrNull()?.let { openUserPage(context, it) }
        }

        @JvmStatic
        fun openUserSpace(context: Context?, roomId: String?, userId: Int) = openUserPage(context, userId)

        @JvmStatic
        fun navigateToUserProfile(context: Context?, roomId: String?, userId: Int, isVideoRecord: Boolean) =
                openUserPage(context, userId)

        /** The room lists hand the user id as text. */
        @JvmStatic
        fun navigateToUserProfile(context: Context?, roomId: String?, userId: String, isVideoRecord: Boolean) =
                openUserPage(context, userId)

        @JvmStatic
        fun openUserSpace(context: Context?, roomId: String?, userId: String) = openUserPage(context, userId)

        @JvmStatic
        fun showUserCard(context: Context?, roomId: String?, userId: String, isHide: Boolean) {
            userId.toIntOrNull()?.let { showUserCard(context, roomId, it, isHide) }
        }

        @JvmStatic
        fun showUserCard(context: Context?, roomId: String?, userId: Int, isHide: Boolean) {
            if (!isHide) openUserPage(context, userId)
        }

        /** Opens the live room roomId. */
        @JvmStatic
        fun navigateTo(context: Context?, roomId: Int) {
            start(context, LIVE_ROOM, Bundle().apply { putInt("roomId", roomId) })
        }
    }
}
