package com.selterel.tga.dialog;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.lz.lib.util.MmkvStore;
import com.selterel.tga.AppApplication;
import com.selterel.tga.R;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.config.VersionControlState;
import com.selterel.tga.server.KBackend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The update dialog: a newer release on the server is offered when MainAc shows; an older minimum can be closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VersionUpdateDialogTest {
    @BeforeClass
    public static void publish() throws Exception {
        KBackend.get().publishKRelease("7.2.0", "7.1.0", "Faster rooms\\nand fixes");
    }

    @AfterClass
    public static void unpublish() throws Exception {
        KBackend.get().publishKRelease("7.1.5", "7.1.5", "");
    }

    private ActivityController<MainAc> main;

    @After
    public void reset() {
        if (main != null) main.pause().stop().destroy();
        VersionControlState.INSTANCE.updateVersionControl(null);
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", false);
    }

    @Test
    public void aNewerReleaseIsOfferedOnMainAndCanBeClosed() throws Exception {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        // the application asks the server's version control when it starts (an earlier test's answer is dropped)
        VersionControlState.INSTANCE.updateVersionControl(null);
        idleUntil(() -> VersionControlState.INSTANCE.getVersionControl() != null);
        main = Robolectric.buildActivity(MainAc.class).setup();
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") != null);
        VersionUpdateDialog dialog = (VersionUpdateDialog) main.get().getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertNotNull(dialog);
        assertEquals("Faster rooms\nand fixes", ((TextView) dialog.requireView().findViewById(R.id.textViewContent)).getText().toString());
        View close = dialog.requireView().findViewById(R.id.imageViewClose);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") == null);
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog"));
    }
}
