package com.selterel.tga.clean.hometab.tablive;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live tab's open page lists the stand-in's live streams; a tapped stream opens its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabLiveFragmentTest extends RoomBackend {

    @Test
    public void theOpenPageListsStreamsAndOpensARoom() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TabLiveFragment tab = new TabLiveFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        TabLiveListFragment page = (TabLiveListFragment) tab.pagerAdapter.getFragment(pager.getCurrentItem());
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> {
            layout(tab.getView());
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        Intent room = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(page.adapter.getItem(0).getRoom().getId(), String.valueOf(room.getIntExtra("roomId", 0)));
        host.pause().stop().destroy();
    }
}
