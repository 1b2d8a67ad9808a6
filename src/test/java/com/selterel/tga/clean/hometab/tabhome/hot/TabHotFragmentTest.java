package com.selterel.tga.clean.hometab.tabhome.hot;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's hot tab (hosted on its own until the home tab builds): the sections of live
 * rooms the backend stand-in serves, and a section's "more" opens its stream list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabHotFragmentTest extends RoomBackend {

    @Test
    public void hotTabShowsTheSectionsOfLiveRoomsAndMoreOpensASectionsList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabHotFragment tab = new TabHotFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        waitFor(() -> tab.adapter.getDataCount() != 0);
        List<String> shown = new ArrayList<>();
        for (HomeStream section : tab.adapter.getDatas()) {
            List<String> rooms = new ArrayList<>();
            for (Stream stream : section.getStreams()) rooms.add(stream.getName());
            shown.add(section.getName() + " " + rooms);
        }
        assertEquals("[Entertainment [Morning Songs, Late Talk], Games [Ranked Climb]]", shown.toString());

        HomeStream games = tab.adapter.getItem(1);
        tab.onStreamMoreClick(games, games.getSection(), false, true);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AllStreamRCSActivity.class.getName(), opened.getComponent().getClassName());
    }
}
