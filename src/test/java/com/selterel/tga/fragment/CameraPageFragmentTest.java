package com.selterel.tga.fragment;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.TabItem;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.ApiKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The older phone-camera pages (their tabbed page is TabCameraPageFragment): a game's page lists the
 * stand-in's lives and a tapped card opens the room; the home page hands its game tabs to the tabbed page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraPageFragmentTest extends RoomBackend {

    private static RecyclerView show(ActivityController<FragmentActivity> host, CameraPageFragment page) {
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        // the page loads 200 ms after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page.getView().findViewById(R.id.camera_recycler_view);
    }

    @Test
    public void aGamesLivesAreListedAndOpenTheirRoom() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CameraPageFragment page = CameraPageFragment.newInstance(11);
        RecyclerView list = show(host, page);
        waitFor(() -> {
            layout(page.getView());
            return list.getChildCount() > 0 && page.adapter.getItemCount() > 0;
        });
        list.getChildAt(0).performClick();
        Intent room = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(100001, room.getIntExtra(ApiKeys.EXTRA_ROOM_ID, 0));
        host.pause().stop().destroy();
    }

    @Test
    public void theHomePageHandsItsGameTabsOn() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<TabItem> tabs = new ArrayList<>();
        CameraHomePageFragment home = new CameraHomePageFragment();
        home.setDataSource(tabs::addAll);
        show(host, home);
        waitFor(() -> !tabs.isEmpty());
        assertEquals("21", tabs.get(2).getId());
        assertTrue(home.adapter.getItemCount() > 0);
        host.pause().stop().destroy();
    }
}
