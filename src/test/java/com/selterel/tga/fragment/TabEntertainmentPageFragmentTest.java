package com.selterel.tga.fragment;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The older entertainment home (its one host, the older tga/MainActivity, is out): its tabs are the entertainment
 * category's sub-categories after the whole page, whose grid lists the category's lives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabEntertainmentPageFragmentTest extends RoomBackend {

    @Test
    public void theSubCategoriesAreTabsAndTheFirstPageListsTheLives() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabEntertainmentPageFragment tabs = new TabEntertainmentPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        ViewPager pager = tabs.getView().findViewById(R.id.viewpager);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
        });
        assertEquals("Music", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("Chat", pager.getAdapter().getPageTitle(2).toString());

        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ListView grid = host.findViewById(R.id.gridview_personal);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 1;
        });
        ListView grid = host.findViewById(R.id.gridview_personal);
        assertTrue(titles(grid), titles(grid).contains("Late Talk|"));
    }

    @Test
    public void reselectingTheTabBeforeItsTabsLoadKeepsThePage() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabEntertainmentPageFragment tabs = new TabEntertainmentPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        ViewPager pager = tabs.getView().findViewById(R.id.viewpager);
        assertNull(pager.getAdapter());
        tabs.onTabReselected();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
        });
    }

    /** The titles of a grid's lives, each followed by '|'. */
    public static String titles(ListView grid) {
        StringBuilder titles = new StringBuilder();
        for (int i = grid.getHeaderViewsCount(); i < grid.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getAdapter().getView(i, null, grid);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView title = row.getChildAt(j).findViewById(R.id.tvStreamTitle);
                if (title != null) titles.append(title.getText()).append('|');
            }
        }
        return titles.toString();
    }
}
