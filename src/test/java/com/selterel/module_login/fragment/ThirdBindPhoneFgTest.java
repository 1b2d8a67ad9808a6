package com.selterel.module_login.fragment;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static com.selterel.module_user.MineTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.selterel.module_login.R;
import com.selterel.module_login.activity.LoginAc;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.AccountManager;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;
import com.selterel.tga.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** WeChat login of an account bound to no user: the login page asks for a phone, binds it and logs the user in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ThirdBindPhoneFgTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    static Fragment current(LoginAc login) {
        NavHostFragment nav = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.container);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void anUnboundWechatAccountBindsAPhoneAndLogsIn() throws Exception {
        MainAc main = app.startMain();
        Services.Companion.getLoginService().startLogin(main);
        LoginAc login = app.start(LoginAc.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        // WeChat answers the login request with its code (through WXEntryActivity)
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-88001";
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        idleUntil(() -> current(login) instanceof ThirdBindPhoneFg);
        ThirdBindPhoneFg bind = (ThirdBindPhoneFg) current(login);

        ((EditText) bind.requireView().findViewById(R.id.edtMobileValue)).setText("13988001234");
        bind.requireView().findViewById(R.id.tvEms).performClick();
        ((EditText) bind.requireView().findViewById(R.id.edtCodeValue)).setText("1234");
        bind.requireView().findViewById(R.id.tvNext).performClick();
        idleUntil(AccountManager.INSTANCE::isLoggedIn);
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        assertTrue(login.isFinishing());
        Map<?, ?> me = (Map<?, ?>) ((Map<?, ?>) call("GET /v1/profile/user", Services.Companion.getLoginService().getToken())).get("userInfo");
        assertEquals("13988001234", me.get("mobile"));
        assertEquals(1.0, ((Map<?, ?>) me.get("thirdAccount")).get("wechat"));
    }
}
