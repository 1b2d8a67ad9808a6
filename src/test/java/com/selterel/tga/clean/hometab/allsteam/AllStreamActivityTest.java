package com.selterel.tga.clean.hometab.allsteam;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A stream list started for a category lists that category's live streams; a tapped stream opens
 * its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AllStreamActivityTest extends RoomBackend {

    @Test
    public void listsTheCategorysStreamsAndOpensARoom() throws Exception {
        initApp();
        Intent intent = QtAllStreamActivity.getBuilder().withGameName("Games").withSortBy("views")
                .withHrefType("category").withHrefTarget("2").createIntent(RuntimeEnvironment.getApplication());
        AllStreamActivity activity = Robolectric.buildActivity(AllStreamActivity.class, intent).setup().get();
        RecyclerView list = activity.fragment.getRecyclerView();
        waitFor(() -> activity.fragment.adapter.getDataCount() > 0);
        assertEquals(1, activity.fragment.adapter.getDataCount());
        assertEquals("Ranked Climb", ((SuipaiStream) activity.fragment.adapter.getItem(0)).getRoom().getTitle());

        waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            return list.getChildCount() > 1;
        });
        list.getChildAt(1).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(((SuipaiStream) activity.fragment.adapter.getItem(0)).getRoom().getId(), String.valueOf(room.getIntExtra("roomId", 0)));
    }
}
