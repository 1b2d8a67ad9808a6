package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
 * The older personal centre (nothing in the tree opens it): the signed-in user's info comes back with the rooms they
 * follow counted, and the live feed row opens the live feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PersonalActivityTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void showsTheFollowCountAndOpensTheLiveFeed() throws Exception {
        initApp();
        String[] user = login("13966661502");
        signIn(user);
        post("/a4/room/subscribe", user[0], "roomId", "100002", "subscribe", "1");

        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView follows = screen.findViewById(R.id.tv_subscription_number);
        waitFor(() -> follows.getText().toString().equals(screen.getString(R.string.user_sub_room_count, 1)));
        assertEquals(screen.getString(R.string.user_uid, user[1]), ((TextView) screen.findViewById(R.id.tv_uid)).getText().toString());

        screen.findViewById(R.id.rl_live_feed).performClick();
        assertEquals(MyLiveFeedActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
