package com.selterel.tga.clean.sportschedule;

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
 * The sport schedule: an event's match is listed, and its host's room followed from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SportScheduleActivityTest extends RoomBackend {

    @Test
    public void followsAMatchRoomFromItsRow() throws Exception {
        initApp();
        final String[] me = login("13700137035");
        signIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportScheduleActivity.class).putExtra("matchId", 1);
        final SportScheduleActivity activity = Robolectric.buildActivity(SportScheduleActivity.class, intent).setup().get();
        waitFor(() -> activity.getRecyclerView().getChildCount() > 0);
        TextView teams = activity.getRecyclerView().getChildAt(0).findViewById(R.id.tvTeams);
        assertEquals("Red Lions 0 : 0 Blue Hawks", teams.getText().toString());

        activity.getRecyclerView().getChildAt(0).findViewById(R.id.tvSubA).performClick();
        waitFor(() -> get("/v1/list/follow", me[0]).contains("100001"));
        waitFor(() -> activity.getString(R.string.has_sub).equals(((TextView) activity.getRecyclerView().getChildAt(0)
                .findViewById(R.id.tvSubA)).getText().toString()));
    }
}
