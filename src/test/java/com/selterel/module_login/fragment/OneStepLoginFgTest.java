package com.selterel.module_login.fragment;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selterel.module_login.R;
import com.selterel.module_login.activity.LoginAc;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.AccountManager;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import sdk.SdkInitializer;

/** One-tap login: on a device whose carrier answers, the login page shows its masked number and logs in with its token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OneStepLoginFgTest {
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
    public void theCarriersNumberLogsInWithOneTap() throws Exception {
        SdkInitializer.carrier("139****0021", "carrier-token-0021");
        MainAc main = app.startMain();
        Services.Companion.getLoginService().startLogin(main);
        LoginAc login = app.start(LoginAc.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        OneStepLoginFg oneStep = (OneStepLoginFg) ThirdBindPhoneFgTest.current(login);
        assertEquals("139****0021", ((TextView) oneStep.requireView().findViewById(R.id.tv_mobile)).getText().toString());

        ((CheckBox) oneStep.requireView().findViewById(R.id.iv_check)).setChecked(true);
        oneStep.requireView().findViewById(R.id.tv_login).performClick();
        idleUntil(AccountManager.INSTANCE::isLoggedIn);
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        assertTrue(login.isFinishing());
    }
}
