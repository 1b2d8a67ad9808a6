package com.selterel.tga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The logout pop-up (nothing in the tree shows it): its text is the caller's, and its sure button runs the
 * caller's logout before it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOutPopTest {

    @Test
    public void sureRunsTheLogoutAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginOutPop pop = new LoginOutPop(activity);
        int[] loggedOut = {0};
        pop.setCallback(() -> loggedOut[0]++);
        pop.setContent("确定退出？");
        pop.showPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("确定退出？", ((TextView) pop.j(R.id.tv_content)).getText().toString());

        pop.j(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, loggedOut[0]);
        assertFalse(pop.isShowing());
    }
}
