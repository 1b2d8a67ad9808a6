package com.selterel.tga.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    private final List<String> codes = new ArrayList<>();

    private WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        activity.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void wechatLoginCodeIsPostedForTheLoginScreen() {
        LiveEventBus.get("LOGIN_WX_CODE_GET", String.class).observeForever(codes::add);

        WXEntryActivity ok = answer(BaseResp.ErrCode.ERR_OK, "code-1");
        assertEquals(1, codes.size());
        assertEquals("code-1", codes.get(0));
        assertTrue(ok.isFinishing());

        // A cancelled or failed sign-in posts no code but still closes the callback screen.
        WXEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        WXEntryActivity denied = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals(1, codes.size());
        assertTrue(cancelled.isFinishing());
        assertTrue(denied.isFinishing());
    }
}
