package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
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
 * The older follow list (opened from the older PersonalActivity, which nothing opens): the followed host's room is listed; its
 * button unfollows, and with none left the list turns to the rooms to follow, with the empty hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MySubscribeActivityTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void unfollowingTheLastRoomShowsRoomsToFollow() throws Exception {
        initApp();
        String[] user = login("13966661502");
        signIn(user);
        post("/a4/room/subscribe", user[0], "roomId", "100001", "subscribe", "1");

        MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Morning Songs", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.tv_subscribe).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(screen.getString(R.string.sub_empty), ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
    }
}
