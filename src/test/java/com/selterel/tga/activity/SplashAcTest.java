package com.selterel.tga.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.lz.lib.util.MmkvStore;
import com.selterel.tga.AppApplication;
import com.selterel.tga.R;
import com.selterel.tga.dialog.PrivacyPolicyDialog;
import com.selterel.tga.server.KBackend;
import com.tencent.bugly.crashreport.CrashReport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
public class SplashAcTest {
    /**
     * Consent starts the crash reporter, which makes itself the JVM's default uncaught-exception handler and ends
     * the process on any later thread's failure: the test classes after this one keep the handler they had.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    /** It reports to this machine (the backend stand-in), not to its own servers. */
    @Before
    public void pointCrashReporter() throws Exception {
        CrashReport.setServerUrl(KBackend.get().apiUrl() + "/rqd/async");
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void firstStartAsksForConsentThenOpensMainWithItsTabs() {
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog)
                splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        assertNotNull(dialog);
        // Nothing opens while the agreement is unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.requireView().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainAc.class.getName(), next.getComponent().getClassName());
        assertEquals(true, MmkvStore.INSTANCE.getBoolean("check_user_agreement_main_protocol_privacy_7.0.6"));

        MainAc main = Robolectric.buildActivity(MainAc.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.tabs_rg);
        int buttons = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof RadioButton) buttons++;
        }
        assertEquals(2, buttons);
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // the README's start command prints where the start ends up
        System.out.println("K start: SplashAc -> " + main.getClass().getSimpleName() + ", "
                + buttons + " tab buttons, " + pager.getAdapter().getItemCount() + " pages");
    }

    @Test
    public void laterStartsSkipTheConsentDialog() {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNull(splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
        assertEquals(MainAc.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
