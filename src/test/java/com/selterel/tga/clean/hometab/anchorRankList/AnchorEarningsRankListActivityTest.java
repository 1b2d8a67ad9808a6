package com.selterel.tga.clean.hometab.anchorRankList;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
 * The earnings ranking's day page ranks the hosts by the gifts their rooms got, the first three in its header; a
 * tapped host's room opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AnchorEarningsRankListActivityTest extends RoomBackend {

    @Test
    public void theDayPageRanksHostsAndOpensTheFirstsRoom() throws Exception {
        String session = login("13700137061")[0];
        // host C's room (100003) gets a rocket (500), host A's (100001) a heart (10)
        post("/v1/gift/send", session, "roomId", "100003", "giftId", "3", "num", "1");
        post("/v1/gift/send", session, "roomId", "100001", "giftId", "2", "num", "1");
        initApp();

        AnchorEarningsRankListActivity activity = Robolectric.buildActivity(AnchorEarningsRankListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnchorEarningsRankListActivity.class)).setup().get();
        waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            TextView first = activity.findViewById(R.id.tvItemNameFirst);
            return first != null && first.getText().length() > 0;
        });
        assertEquals("Host C", ((TextView) activity.findViewById(R.id.tvItemNameFirst)).getText().toString());
        assertEquals("500", ((TextView) activity.findViewById(R.id.tvEarningCountFirst)).getText().toString());
        assertEquals("Host A", ((TextView) activity.findViewById(R.id.tvItemNameSecond)).getText().toString());

        activity.findViewById(R.id.llFirstLayout).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(100003, room.getIntExtra("roomId", 0));
    }

    /** Recreated (a rotation), the restored day and week pages still load the day and week rankings. */
    @Test
    public void theRestoredPagesKeepTheirRankings() throws Exception {
        initApp();
        org.robolectric.android.controller.ActivityController<AnchorEarningsRankListActivity> screen = Robolectric.buildActivity(
                AnchorEarningsRankListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AnchorEarningsRankListActivity.class)).setup();
        screen.recreate();
        java.util.List<Integer> types = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            types.add(((AnchorEarningsFragment) page).rankType);
        }
        assertEquals(java.util.Arrays.asList(4, 1), types);
    }
}
