package com.selterel.tga.clean.collegestar;

import static com.selterel.livecore.live.RoomBackend.post;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The college star dialog of a room ranks the hosts by the gifts their rooms got, best first, and
 * shows the room's own host with its rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CollegeStarListFragmentTest extends RoomBackend {

    @Test
    public void ranksHostsByRoomHeatAndShowsTheRoomHost() throws Exception {
        String session = RoomBackend.login("13700137001")[0];
        // hosts A, B, C are users 100001..100003; B's room gets a rocket (500), C's a heart (10)
        post("/v1/gift/send", session, "roomId", "100003", "giftId", "2", "num", "1");
        post("/v1/gift/send", session, "roomId", "100002", "giftId", "3", "num", "1");

        RoomBackend.initApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollegeStarListFragment fragment = new CollegeStarListFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", 100001);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "college_star");
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> fragment.tvNameSelf.getText().length() != 0);

        assertEquals("Host B", fragment.tvNameFirst.getText().toString());
        assertEquals("500", fragment.tvMarkFirst.getText().toString());
        assertEquals("Host C", fragment.tvNameSecond.getText().toString());
        assertEquals("Host A", fragment.tvNameThird.getText().toString());
        assertEquals("Host A", fragment.tvNameSelf.getText().toString());
        assertEquals(0, fragment.mStarRecyclerView.getAdapter().getItemCount());
    }
}
