package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.ApiKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older stream list of a game (nothing in the tree opens it; its launch arguments as start() writes them):
 * the stand-in's lives of the game are listed, and a tapped live opens its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StreamListActivityTest extends RoomBackend {

    @Test
    public void aGamesLivesAreListedAndOpenTheirRoom() throws Exception {
        initApp();
        StreamListActivity screen = Robolectric.buildActivity(StreamListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamListActivity.class).putExtra("gameId", 21)
                        .putExtra("sortby", "views").putExtra("chanelName", "Ranked")).setup().get();
        waitFor(() -> screen.findViewById(R.id.stream_list) != null
                && ((ListView) screen.findViewById(R.id.stream_list)).getAdapter().getCount() == 1);
        ListView list = screen.findViewById(R.id.stream_list);
        layout(list);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Ranked Climb", ((TextView) row.getChildAt(0).findViewById(R.id.tvStreamTitle)).getText().toString());

        row.getChildAt(0).performClick();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(100003, room.getIntExtra(ApiKeys.EXTRA_ROOM_ID, 0));
    }
}
