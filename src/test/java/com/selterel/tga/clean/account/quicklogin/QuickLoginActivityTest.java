package com.selterel.tga.clean.account.quicklogin;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone quick-login screen starts and gets its presenter from the app graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QuickLoginActivityTest extends RoomBackend {

    @Test
    public void startsWithInjectedPresenter() {
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        assertNotNull(activity.getQuickLoginPresenter());
        assertNotNull(activity.edit_phone_num);
    }

    private static void tap(Activity screen, int id) {
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed out, the user tab's message icon opens the SMS sign-in; its code signs the app in as that user. */
    @Test
    public void smsCodeFromTheUserTabSignsTheAppIn() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        signOut();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.rbUserCenter);
        tap(controller.get(), R.id.iv_msg);
        final QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        quick.edit_phone_num.setText("13700137003");
        tap(quick, R.id.tv_countdown);
        waitFor(() -> !quick.tv_countdown.isEnabled());
        quick.edit_pass.setText("1234");
        tap(quick, R.id.tv_quick_login);
        waitFor(quick::isFinishing);

        UserCache cache = DataCacheManager.getInstance().getUserCache();
        assertTrue(cache.isLogin());
        assertEquals(AccountApi.Client.getSession(), cache.getToken());
        assertEquals(login("13700137003")[1], cache.getUserInfo().getUid());
        controller.pause().stop().destroy();
        AccountApi.Client.setSession(null);
        signOut();
    }
}
