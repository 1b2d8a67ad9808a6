/*
 * Activity that receives WeChat payment results and reports them to the pay service, when one is
 * available.
 */
package com.selterel.tga.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selterel.tga.config.ShareApis
import com.selterel.tga.service.Services
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, because onNewIntent reuses it.
        api = ShareApis.getWxApi()
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {

        // Only payment responses are handled; a response of any other type leaves the activity
        // open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 counts as success, -2 as cancellation, and any other value as failure with
            // the SDK's error text. A null payService skips the notice, but the activity still
            // finishes.
            if (resp.errCode == 0) {
                Services.payService()?.run {
                    //微信支付回调
                    notifyPaySuccess()
                }
            } else if (resp.errCode == -2) {
                Services.payService()?.run {
                    //微信支付回调
                    notifyPayCancel()
                }
            } else {
                Services.payService()?.run {
                    notifyPayFailure(resp.errStr)
                }
            }
            finish()
        }
    }
}
