/*
 * Activity that receives WeChat SDK callbacks, passing each incoming intent to the shared API with
 * itself as the handler. Login (SendAuth) results are handled here: a success posts the auth code
 * on the LOGIN_WX_CODE_GET event, and a cancel shows a toast. The activity then closes. Every
 * other response goes to the Umeng base activity.
 */
package com.selterel.tga.wxapi

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.config.ShareApis
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    companion object {
        /** The app was opened from a WeChat message: closing the screen it opened goes to the main screen. */
        @JvmField
        var fromWeChat = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareApis.getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent matches the one just handled.
        setIntent(intent)
        ShareApis.getWxApi().handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp?) {
        LogUtils.d("onResp baseResp=" + baseResp!!.errCode + ", " + baseResp.errStr)
        if (baseResp is SendAuth.Resp) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    LiveEventBus.get<String>("LOGIN_WX_CODE_GET").post(baseResp.code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtils.showShort("登录取消")
                }
            }
            // Closes after any login result, including error codes other than OK and cancel, which
            // are only logged.
            finish()
        } else {
            super.onResp(baseResp)
        }
    }
}
