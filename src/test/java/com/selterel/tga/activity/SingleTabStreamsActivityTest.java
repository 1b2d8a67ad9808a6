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
 * The older single-tab stream list (nothing in the tree opens it; its launch arguments as start() writes them):
 * the stand-in's lives of the game are listed, and a tapped live opens its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SingleTabStreamsActivityTest extends RoomBackend {

    @Test
    public void aGamesLivesAreListedAndOpenTheirRoom() throws Exception {
        initApp();
        SingleTabStreamsActivity screen = Robolectric.buildActivity(SingleTabStreamsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleTabStreamsActivity.class).putExtra("gameId", 12)
                        .putExtra("chanelName", "Talk")).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        layout(list);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Late Talk", ((TextView) row.getChildAt(0).findViewById(R.id.tvStreamTitle)).getText().toString());

        row.getChildAt(0).performClick();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(100002, room.getIntExtra(ApiKeys.EXTRA_ROOM_ID, 0));
    }
}
