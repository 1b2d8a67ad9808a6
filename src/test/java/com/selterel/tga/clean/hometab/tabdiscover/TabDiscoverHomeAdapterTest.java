package com.selterel.tga.clean.hometab.tabdiscover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.selterel.tga.clean.base.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The discover tab's pager: its pages come in the order of their titles; a page without a title
 * shows an empty one, and no page stands past the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabDiscoverHomeAdapterTest {

    public static class Page extends BaseFragment {
        @Override
        protected void initData() {
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }
    }

    @Test
    public void pagesFollowTheirTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<BaseFragment> pages = Arrays.<BaseFragment>asList(new Page(), new Page(), new Page());
        TabDiscoverHomeAdapter adapter = new TabDiscoverHomeAdapter(activity.getSupportFragmentManager(), pages,
                Arrays.asList("附近", "最热"));

        assertEquals(3, adapter.getCount());
        assertSame(pages.get(1), adapter.getItem(1));
        assertEquals("最热", adapter.getPageTitle(1));
        assertEquals("", adapter.getPageTitle(2));
        assertNull(adapter.getFragment(3));
        assertEquals(0, new TabDiscoverHomeAdapter(activity.getSupportFragmentManager(), null, null).getCount());
    }
}
