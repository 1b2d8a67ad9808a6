package com.selterel.tga.config

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMShareAPI

/**
 * The third-party sign-in/share clients (WeChat, QQ, Umeng share), made once for the app. The app
 * ids are settings.
 */
object ShareApis {

    private val wxAppId: String = System.getProperty("app.wx.appid", "WX_APP_ID_PLACEHOLDER")
    private val qqAppId: String = System.getProperty("app.qq.appid", "YOUR_QQ_APP_ID")

    private val wx: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(Utils.getApp(), wxAppId, true).also { it.registerApp(wxAppId) }
    }

    private val qq: Tencent by lazy { Tencent.createInstance(qqAppId, Utils.getApp()) }

    @JvmStatic
    fun getWxApi(): IWXAPI = wx

    @JvmStatic
    fun getQqApi(): Tencent = qq

    @JvmStatic
    fun getQQApi(): Tencent = qq

    @JvmStatic
    val umengApi: UMShareAPI
        get() = UMShareAPI.get(Utils.getApp())

    @JvmStatic
    fun isWxInstalled(): Boolean = wx.isWXAppInstalled

    @JvmStatic
    fun isQqInstalled(context: Context): Boolean = AppUtils.isAppInstalled("com.tencent.mobileqq")

    @JvmStatic
    fun isAlipayInstalled(context: Context): Boolean = AppUtils.isAppInstalled("com.eg.android.AlipayGphone")
}
