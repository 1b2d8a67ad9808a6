package com.selterel.tga.mvp.view;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.fragment.TabEntertainmentPageFragmentTest;
import com.selterel.tga.view.banner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older home tab (its one host, the older tga/MainActivity, is out): the hot lives two a row under the banner's slides. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RxTabHomeFragmentTest extends RoomBackend {

    @Test
    public void theHotLivesAreListedUnderTheSlides() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RxTabHomeFragment home = new RxTabHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ListView grid = home.getView().findViewById(R.id.gridview_personal);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return grid.getAdapter() != null && grid.getAdapter().getCount() > grid.getHeaderViewsCount();
        });
        String titles = TabEntertainmentPageFragmentTest.titles(grid);
        assertTrue(titles, titles.contains("Late Talk|"));
        ConvenientBanner<?> banner = home.getView().findViewById(R.id.convenientBanner);
        assertTrue(banner.getData() != null && !banner.getData().isEmpty());
    }
}
