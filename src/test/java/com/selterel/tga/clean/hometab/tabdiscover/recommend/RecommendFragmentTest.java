package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.tabdiscover.TabDiscoverHomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The recommend pages' first tab, the hot list, lists the stand-in's live streams; a tapped stream
 * opens its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RecommendFragmentTest extends RoomBackend {

    @Test
    public void theHotTabListsStreamsAndOpensARoom() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment recommend = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        ViewPager pager = recommend.getView().findViewById(R.id.viewpager);
        // the pages are set up 200 ms after the view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecommendTabFragment hot = (RecommendTabFragment) ((TabDiscoverHomeAdapter) pager.getAdapter()).getFragment(0);
        RecyclerView list = hot.getRecyclerView();
        waitFor(() -> {
            layout(recommend.getView());
            return list.getChildCount() > hot.adapter.getHeaderCount() && hot.adapter.getDataCount() > 0;
        });
        list.getChildAt(hot.adapter.getHeaderCount()).performClick();
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(((SuipaiStream) hot.adapter.getItem(0)).getRoom().getId(), String.valueOf(room.getIntExtra("roomId", 0)));
    }

    @Test
    public void leavingBeforeThePagesAreSetUpDoesNotCrash() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment recommend = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(recommend).commitNow();
        // the pages' setup comes 200 ms after the view, when the page is already gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(recommend.getView());
    }
}
