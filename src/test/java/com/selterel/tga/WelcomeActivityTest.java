package com.selterel.tga;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.guide.GuideActivity;
import com.selterel.tga.data.cache.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older start screen (nothing in the tree opens it; the app starts on the clean splash): a first start goes on to
 * the guide once the welcome picture's time is up, and is remembered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WelcomeActivityTest extends RoomBackend {

    @Test
    public void aFirstStartGoesOnToTheGuide() throws Exception {
        initApp();
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(screen::isFinishing);
        assertEquals(GuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPrefs.getBoolean(screen, "is_first_launch", false));
    }
}
