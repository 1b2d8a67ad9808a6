package com.selterel.tga.clean.hometab.tabdiscover.school;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.RanksBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The discover school page: the live streams in its grid, the week's anchors' ranking in its head.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SchoolFragmentTest extends RoomBackend {

    @Test
    public void listsTheLiveStreamsUnderTheWeeksRanking() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchoolFragment school = new SchoolFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, school).commitNow();
        waitFor(() -> school.headView != null && school.adapter.getDataCount() > 0);

        JsonObject streams = JsonParser.parseString(get("/a4/room/list?tab=&size=30", null)).getAsJsonObject().getAsJsonObject("streams");
        assertEquals(streams.get("total").getAsInt(), school.adapter.getDataCount());
        assertEquals(streams.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("room").get("id").getAsString(),
                ((SuipaiStream) school.adapter.getItem(0)).getRoom().getId());
        JsonObject top = JsonParser.parseString(get("/a4/rank/anchor?period=week&schoolId=0", null)).getAsJsonObject()
                .getAsJsonArray("ranks").get(0).getAsJsonObject();
        assertEquals(View.VISIBLE, school.headView.rankListLayout.getVisibility());
        assertEquals(top.get("nickname").getAsString(), ((RanksBean) school.headView.rankAdapter.getItem(0)).getNickname());
    }
}
