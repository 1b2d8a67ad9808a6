package com.selterel.module_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;

import com.lz.lib.util.MmkvStore;
import com.selterel.module_user.R;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The drawer's notice settings: turning live notices on needs the system's notifications; when they are off it sends the user there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotifySettingAcTest {
    @After
    public void reset() {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", false);
        MmkvStore.INSTANCE.putBoolean("CHECK_NOTIFY_ENABLE_ALL2", false);
    }

    private static void turnOn(Switch s) {
        s.setPressed(true);
        s.setChecked(true);
        s.setPressed(false);
    }

    @Test
    public void noticesTurnOnOnlyWithTheSystemsNotificationsOn() {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        MainAc main = Robolectric.buildActivity(MainAc.class).setup().get();
        main.findViewById(R.id.notifyArea).performClick();
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(NotifySettingAc.class.getName(), toSettings.getComponent().getClassName());
        NotifySettingAc settings = Robolectric.buildActivity(NotifySettingAc.class, toSettings).setup().get();
        Switch notify = settings.findViewById(R.id.switchNotify);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // the system's notifications are off: the switch stays off and the system's page for this app opens
        shadowOf(nm).setNotificationsEnabled(false);
        turnOn(notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notify.isChecked());
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertFalse(MmkvStore.INSTANCE.getBoolean("CHECK_NOTIFY_ENABLE_ALL2"));

        // once they are on, the switch keeps the choice
        shadowOf(nm).setNotificationsEnabled(true);
        turnOn(notify);
        assertTrue(MmkvStore.INSTANCE.getBoolean("CHECK_NOTIFY_ENABLE_ALL2"));
    }
}
