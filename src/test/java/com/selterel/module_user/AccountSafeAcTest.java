package com.selterel.module_user;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.selterel.module_user.activity.AccountSafeAc;
import com.selterel.module_user.fragment.ResetMobileFirstFg;
import com.selterel.module_user.fragment.ResetMobileSecondFg;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Account safety, from the drawer: the mobile is changed after an SMS check of the old one and of the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountSafeAcTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    @Test
    public void theMobileIsChangedAfterBothSmsChecks() throws Exception {
        MainAc main = app.startLoggedIn("13977770003");
        AccountSafeAc safe = MineTest.fromDrawer(app, main, R.id.safeArea, AccountSafeAc.class);
        shadowOf(Looper.getMainLooper()).idle();
        safe.findViewById(R.id.rlMobileArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the old mobile's code
        ResetMobileFirstFg first = (ResetMobileFirstFg) MineTest.current(safe, R.id.fragmentContainer);
        first.requireView().findViewById(R.id.tvEms).performClick();
        ((EditText) first.requireView().findViewById(R.id.edtCodeValue)).setText("1234");
        first.requireView().findViewById(R.id.tvNext).performClick();
        idleUntil(() -> MineTest.current(safe, R.id.fragmentContainer) instanceof ResetMobileSecondFg);

        // the new mobile and its code
        ResetMobileSecondFg second = (ResetMobileSecondFg) MineTest.current(safe, R.id.fragmentContainer);
        ((EditText) second.requireView().findViewById(R.id.edtMobileValue)).setText("13977770033");
        second.requireView().findViewById(R.id.tvEms).performClick();
        ((EditText) second.requireView().findViewById(R.id.edtCodeValue)).setText("1234");
        second.requireView().findViewById(R.id.tvNext).performClick();
        // the page is left once the change is done
        idleUntil(() -> !(MineTest.current(safe, R.id.fragmentContainer) instanceof ResetMobileSecondFg));
        assertTrue(!(MineTest.current(safe, R.id.fragmentContainer) instanceof ResetMobileSecondFg));
        Map<?, ?> me = (Map<?, ?>) ((Map<?, ?>) MineTest.call("GET /v1/profile/user", Services.Companion.getLoginService().getToken())).get("userInfo");
        assertEquals("13977770033", me.get("mobile"));
    }

    @Test
    public void aPasswordSetWithAnSmsCodeSignsInOnTheLoginPagesPasswordForm() throws Exception {
        MainAc main = app.startLoggedIn("13977770004");
        AccountSafeAc safe = MineTest.fromDrawer(app, main, R.id.safeArea, AccountSafeAc.class);
        shadowOf(Looper.getMainLooper()).idle();
        safe.findViewById(R.id.rlPswArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selterel.module_user.fragment.ResetPswFg psw = (com.selterel.module_user.fragment.ResetPswFg) MineTest.current(safe, R.id.fragmentContainer);
        psw.requireView().findViewById(R.id.tv_ems).performClick();
        ((EditText) psw.requireView().findViewById(R.id.et_ems)).setText("1234");
        ((EditText) psw.requireView().findViewById(R.id.et_pwd)).setText("secret12");
        ((EditText) psw.requireView().findViewById(R.id.et_again_pwd)).setText("secret12");
        psw.requireView().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> !(MineTest.current(safe, R.id.fragmentContainer) instanceof com.selterel.module_user.fragment.ResetPswFg));

        // signed out, the login page's password form signs in with the new password
        Services.Companion.getLoginService().logout();
        Services.Companion.getLoginService().startLogin(main);
        com.selterel.module_login.activity.LoginAc login = app.start(com.selterel.module_login.activity.LoginAc.class,
                shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tvSubTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_account)).setText("13977770004");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret12");
        ((android.widget.CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(com.selterel.tga.server.AccountManager.INSTANCE::isLoggedIn);
        assertTrue(com.selterel.tga.server.AccountManager.INSTANCE.isLoggedIn());
        assertEquals("13977770004", Services.Companion.getLoginService().getLoginUser().getMobile());
    }

    @Test
    public void aBoundWechatIsUnboundFromTheThirdPartyPage() throws Exception {
        // the account has WeChat bound (from another session of it)
        MineTest.call("POST /v1/third/bindThird", MineTest.tokenOf("13977770005"), "code", "wx-5", "thirdName", "wechat");
        MainAc main = app.startLoggedIn("13977770005");
        AccountSafeAc safe = MineTest.fromDrawer(app, main, R.id.safeArea, AccountSafeAc.class);
        shadowOf(Looper.getMainLooper()).idle();
        safe.findViewById(R.id.rlThirdArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selterel.module_user.fragment.BindThirdFg third = (com.selterel.module_user.fragment.BindThirdFg) MineTest.current(safe, R.id.fragmentContainer);
        android.widget.TextView wx = third.requireView().findViewById(R.id.tvThirdWX);
        assertEquals("解绑", wx.getText().toString());
        third.requireView().findViewById(R.id.rlThirdWXArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selterel.tga.dialog.ConfirmDialog confirm = (com.selterel.tga.dialog.ConfirmDialog) third.getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.textViewRight).performClick();
        idleUntil(() -> "去绑定".contentEquals(wx.getText()));
        assertEquals("去绑定", wx.getText().toString());
        Map<?, ?> me = (Map<?, ?>) ((Map<?, ?>) MineTest.call("GET /v1/profile/user", Services.Companion.getLoginService().getToken())).get("userInfo");
        assertEquals(0.0, ((Map<?, ?>) me.get("thirdAccount")).get("wechat"));
    }
}
