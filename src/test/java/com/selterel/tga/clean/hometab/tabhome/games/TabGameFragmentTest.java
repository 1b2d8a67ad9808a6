package com.selterel.tga.clean.hometab.tabhome.games;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.hometab.newstreams.QtAllStreamRCSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen's game tab (hosted on its own until the home tab builds): the games from the
 * backend stand-in, and a game tapped opens its stream list and loses its red dot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabGameFragmentTest extends RoomBackend {

    @Test
    public void gameTabListsTheGamesAndATapOpensTheGamesStreamList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabGameFragment tab = new TabGameFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        waitFor(() -> tab.iconAdapter.getDataCount() != 0);
        assertEquals(2, tab.iconAdapter.getDataCount());
        SliderIcon mobile = tab.iconAdapter.getItem(0);
        assertEquals("Mobile games", mobile.getName());
        assertTrue(!mobile.isUpItem());

        tab.onIconClick(mobile, 0, false, false);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AllStreamRCSActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("21", QtAllStreamRCSActivity.getArgs(opened).getTarget());
        assertTrue(mobile.isUpItem());
    }
}
