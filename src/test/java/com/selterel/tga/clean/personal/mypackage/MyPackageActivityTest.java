package com.selterel.tga.clean.personal.mypackage;

import static com.selterel.livecore.live.RoomBackend.post;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My package, opened the way the user-centre tab opens it, lists the guards the signed-in user
 * bought in the mall, one cell a kind with how many are held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyPackageActivityTest extends RoomBackend {

    @Test
    public void listsTheGuardsBoughtInTheMall() throws Exception {
        String session = RoomBackend.login("13700137002")[0];
        // a new user's 1000 coins buy one silver guard (1000); the gold one (3000) is refused
        post("/v1/mall/item", session, "giftId", "s1");
        post("/v1/mall/item", session, "giftId", "g1");

        RoomBackend.initApp();
        // what signing in stores: the signed-in state and the session
        RoomBackend.signIn(session);

        MyPackageActivity activity = Robolectric.buildActivity(MyPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPackageActivity.class)).setup().get();
        waitFor(() -> activity.packageAdapter.getDataCount() != 0);

        assertEquals(1, activity.packageAdapter.getDataCount());
        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 1080, 1920);
        TextView title = activity.mRecyclerView.getChildAt(0).findViewById(R.id.tvPackageItemTitle);
        TextView count = activity.mRecyclerView.getChildAt(0).findViewById(R.id.tvPackageItemCount);
        assertEquals("Silver guard", title.getText().toString());
        assertEquals("x1", count.getText().toString());
    }
}
