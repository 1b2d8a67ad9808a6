package com.selterel.tga.server;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lz.lib.util.MmkvStore;
import com.selterel.module_login.R;
import com.selterel.module_login.activity.LoginAc;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.service.Services;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The K app's start for its screen tests (against {@link KBackend}): MainAc after the privacy consent, the SMS
 * login its user tab opens, and the reset that leaves the next test logged out with no screen of this one left.
 */
public final class KApp {
    private static final String CONSENT = "check_user_agreement_main_protocol_privacy_7.0.6";

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts [type] from [intent]; [reset] closes it. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(0, c);
        return c.get();
    }

    /** MainAc, once the user has agreed to the privacy policy. */
    public MainAc startMain() {
        MmkvStore.INSTANCE.putBoolean(CONSENT, true);
        return start(MainAc.class, null);
    }

    /** Logs [mobile] in with an SMS code through LoginAc, as the app does from its user tab. */
    public void logIn(MainAc main, String mobile) throws Exception {
        Services.Companion.getLoginService().startLogin(main);
        LoginAc login = start(LoginAc.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_ems)).setText("1234");
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(AccountManager.INSTANCE::isLoggedIn);
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
    }

    public MainAc startLoggedIn(String mobile) throws Exception {
        MainAc main = startMain();
        logIn(main, mobile);
        return main;
    }

    /**
     * WorkManager, as the manifest's start-up provider brings it up on a device (Robolectric does not run it),
     * for this test's application: a test before may have left its own.
     */
    public static void startWorkManager() {
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
    }

    /** Closes the screens started, logs out, takes back the consent and device answers, and drops WorkManager (a JVM-wide singleton). */
    public void reset() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Services.Companion.getLoginService().logout();
        MmkvStore.INSTANCE.putBoolean(CONSENT, false);
        // the device answers a test handed the picker and the carrier stand-ins
        com.zhihu.matisse.Matisse.pick();
        sdk.SdkInitializer.carrier(null, null);
        // ActivityUtils.getTopActivity keeps the activities it found in a static list (SplashAc reads it)
        try {
            Object tracker = ReflectionHelpers.getStaticField(Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
            ((List<?>) ReflectionHelpers.getField(tracker, "mActivityList")).clear();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
