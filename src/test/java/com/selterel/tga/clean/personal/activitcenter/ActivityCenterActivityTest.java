package com.selterel.tga.clean.personal.activitcenter;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The user centre's activity centre (LoginNavigator.openActivityCenter, the tab's "my activities"):
 * outside a room it lists only the activities of every room, not those of one game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ActivityCenterActivityTest extends RoomBackend {

    @Test
    public void userCentreListsTheActivitiesOfEveryRoom() throws Exception {
        RoomBackend.initFresco();
        App.getInstance().init();
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginNavigator().openActivityCenter(tab);
        Intent next = shadowOf(tab).getNextStartedActivity();
        ActivityCenterActivity screen = Robolectric.buildActivity(ActivityCenterActivity.class, next).setup().get();
        final MvpListFragment<?, ?, ?> list = (MvpListFragment<?, ?, ?>) screen.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> list.adapter != null && list.adapter.getDataCount() > 0);
        assertEquals(1, list.adapter.getDataCount());
        assertEquals("Summer Cup", ((com.selterel.basedomain.entity.ActivityCenterEntity) list.adapter.getItem(0)).getTitle());
    }

    @Test
    public void aRecreatedScreenShowsTheListOnce() throws Exception {
        RoomBackend.initFresco();
        App.getInstance().init();
        ActivityController<ActivityCenterActivity> controller = Robolectric.buildActivity(ActivityCenterActivity.class).setup();
        // a rotation: the list restored from the saved state is the only one in the container
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content).count());
    }
}
