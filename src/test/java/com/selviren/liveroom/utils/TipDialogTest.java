package com.selviren.liveroom.utils;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The module's common tip dialog (ViewUtil.showTipDialog). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipDialogTest {

    @Test
    public void aTipOpenWhenTheScreenIsRecreatedClosesInsteadOfShowingEmpty() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ViewUtil.showTipDialog(screen.get(), "提示", "Saved");
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate(); // the device rotates
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("TipDialogFrag"));
    }
}
