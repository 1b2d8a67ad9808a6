package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older personal centre's live feed (opened from the older PersonalActivity, which nothing opens): the live room of the
 * host the signed-in user follows is listed, with the live count above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyLiveFeedActivityTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void listsTheFollowedHostsLiveRoom() throws Exception {
        initApp();
        String[] user = login("13966661501");
        signIn(user);
        post("/a4/room/subscribe", user[0], "roomId", "100002", "subscribe", "1");

        MyLiveFeedActivity screen = Robolectric.buildActivity(MyLiveFeedActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name);
        assertEquals("Late Talk", name.getText().toString());
        assertEquals(screen.getString(R.string.live_room_count, 1), ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
    }
}
