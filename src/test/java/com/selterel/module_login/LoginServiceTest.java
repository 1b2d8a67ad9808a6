package com.selterel.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selterel.module_login.activity.LoginAc;
import com.selterel.module_login.fragment.MobileLoginFg;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.service.ILoginService;
import com.selterel.tga.service.Services;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
public class LoginServiceTest {
    private final KApp app = new KApp(); // closes the login page, whose WeChat-code listener outlives the test otherwise

    @After
    public void resetApp() {
        app.reset();
    }

    @Test
    public void loggedOutUserIsSentToPhoneLoginWhenOneTapIsUnavailable() {
        ILoginService login = Services.Companion.getLoginService();
        assertFalse(login.isLogin());

        MainAc main = app.start(MainAc.class, null);
        login.startLogin(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAc.class.getName(), next.getComponent().getClassName());

        LoginAc loginAc = app.start(LoginAc.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = loginAc.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof MobileLoginFg);
    }

    /** The login button follows the mobile number typed after the code. */
    @Test
    public void mobileTypedAfterTheCodeEnablesLogin() {
        MainAc main = app.start(MainAc.class, null);
        Services.Companion.getLoginService().startLogin(main);
        LoginAc loginAc = app.start(LoginAc.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) loginAc.findViewById(R.id.et_ems)).setText("1234");
        ((EditText) loginAc.findViewById(R.id.et_mobile)).setText("13977770007");
        assertTrue(loginAc.findViewById(R.id.tv_login).isEnabled());
    }
}
