/*
 * Supplies fixed request values. The app version and channel are read once, when the object is
 * first used. The access token is fetched from AccountManager on every read, with a null or blank
 * token mapped to "".
 */
package com.selterel.tga.http

import com.blankj.utilcode.util.AppUtils
import com.selterel.tga.server.AccountManager
import com.selterel.tga.util.DeviceUtils

object HttpConstants {

    private val PLATFORM = "android"

    private val CLIENT_TYPE = "1"

    private val APP_VERSION: String = AppUtils.getAppVersionName()

    private val CHANNEL: String = DeviceUtils.getChannel()


    val channel2: String get() = CHANNEL

    val accessToken: String get() = AccountManager.getToken().let {
        if (it.isNullOrBlank()) "" else it
    }

    val platform: String get() = PLATFORM

    val clientType: String get() = CLIENT_TYPE

    val appVersion: String get() = APP_VERSION

}
