/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast, using a new
 * IWXAPI built from the receiving context and a fixed app id.
 */
package com.selterel.payment.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }
}
