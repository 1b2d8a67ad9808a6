package com.selterel.tga.clean.hometab.tabfollow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The follow tab's sign-in prompt (nothing opens the follow tab: the page itself, hosted on its own):
 * its button opens the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FollowLoginFragmentTest extends RoomBackend {

    @Test
    public void loginButtonOpensTheSignInScreen() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowLoginFragment page = new FollowLoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.btnLogin).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.selterel.tga.clean.account.login.LoginActivity", opened.getComponent().getClassName());
    }
}
