package com.selterel.tga.clean.hometab.tabSub;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selterel.coreviews.TitleBarView;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sub tab's host page shows the sub tab under its title bar, whose search button opens the search screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabSubMainFragmentTest extends RoomBackend {

    @Test
    public void theHostShowsTheSubTabAndItsSearchOpensSearch() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TabSubMainFragment page = new TabSubMainFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("TabSubFragment") != null);

        TitleBarView titleBar = page.getView().findViewById(R.id.titleBar);
        titleBar.getRightCtv().performClick();
        Intent search = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        host.pause().stop().destroy();
    }
}
