package com.selterel.tga.clean.sportschedule;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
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
 * The sport schedule: the banner head over an event's match, whose host's room is followed from its row.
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
        final BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) activity.getRecyclerView().getAdapter();
        waitFor(() -> adapter.getHeaderCount() == 1 && adapter.getDataCount() == 1);
        waitFor(() -> row(activity) != null);
        assertEquals("Red Lions 0 : 0 Blue Hawks", ((TextView) row(activity).findViewById(R.id.tvTeams)).getText().toString());

        row(activity).findViewById(R.id.tvSubA).performClick();
        waitFor(() -> get("/v1/list/follow", me[0]).contains("100001"));
        waitFor(() -> activity.getString(R.string.has_sub).equals(((TextView) row(activity).findViewById(R.id.tvSubA)).getText().toString()));
    }

    /** The match's row, below the banner head. */
    private static View row(SportScheduleActivity activity) {
        RecyclerView.ViewHolder holder = activity.getRecyclerView().findViewHolderForAdapterPosition(1);
        return holder == null ? null : holder.itemView;
    }
}
