package com.selterel.tga.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.service.IPayService;
import com.selterel.tga.service.Services;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WeChat's answer to a payment reaches the pay service's observers through the pay entry screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
public class WXPayEntryActivityTest {

    @Test
    public void aCancelledWechatPaymentIsHeardAsCancelled() {
        List<String> heard = new ArrayList<>();
        IPayService.PayObserver observer = new IPayService.PayObserver() {
            @Override public void onPaySuccess() { heard.add("paid"); }
            @Override public void onPayFail() { heard.add("failed"); }
            @Override public void onPayCancel(String cause) { heard.add("cancelled"); }
        };
        IPayService pay = Services.Companion.getPayService();
        pay.registerObserver(observer);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).get();
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            entry.onResp(resp);
            assertEquals(List.of("cancelled"), heard);
            assertTrue(entry.isFinishing());
        } finally {
            pay.unregisterObserver(observer);
        }
    }
}
