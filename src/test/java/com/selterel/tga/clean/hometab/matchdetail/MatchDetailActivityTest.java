package com.selterel.tga.clean.hometab.matchdetail;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.allmatch.AllMatchActivity;
import com.selterel.tga.net.bean.entity.JpushNotificationExtra;
import com.selterel.tga.utils.QuickStartAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of all matches opens a match's page: the live room showing the match heads it, its recorded videos
 * follow, and a video opens the video screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MatchDetailActivityTest extends RoomBackend {

    /** The rows of list (after the header, if any) that hold the view id. */
    private static List<View> rows(RecyclerView list, int id) {
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void aMatchFromTheListShowsItsLiveRoomAndVideos() throws Exception {
        initApp();
        ActivityController<AllMatchActivity> all = Robolectric.buildActivity(AllMatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllMatchActivity.class).putExtra("chanelName", "Matches")).setup();
        RecyclerView matches = all.get().getRecyclerView();
        waitFor(() -> rows(matches, R.id.tvMatchName).size() == 2);
        View first = rows(matches, R.id.tvMatchName).get(0);
        assertEquals("Red Lions - Blue Hawks", ((TextView) first.findViewById(R.id.tvMatchName)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(all.get()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<MatchDetailActivity> detail = Robolectric.buildActivity(MatchDetailActivity.class, opened).setup();
        MatchDetailActivity page = detail.get();
        waitFor(() -> rows(page.getRecyclerView(), R.id.tvMatchVideoTitle).size() == 1);
        // host A's room (100001) is on air with the stand-in's first broadcast
        assertEquals("【正在直播】Morning Songs", page.headerView.tv_room_name_video.getText().toString());
        View video = rows(page.getRecyclerView(), R.id.tvMatchVideoTitle).get(0);
        assertEquals("Red Lions - Blue Hawks", ((TextView) video.findViewById(R.id.tvMatchVideoTitle)).getText().toString());

        video.performClick();
        Intent played = shadowOf(page).getNextStartedActivity();
        assertEquals("com.selterel.tga.clean.video.VideoActivity", played.getComponent().getClassName());
        detail.pause().stop().destroy();
        all.pause().stop().destroy();
    }

    @Test
    public void aQuickEntryOrPushOfAMatchOpensItsPage() throws Exception {
        initApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QuickStartAction.doQuickClick(from, 1, "7,100001", "Match");
        ActivityController<MatchDetailActivity> detail = Robolectric.buildActivity(MatchDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        waitFor(() -> "【正在直播】Morning Songs".equals(detail.get().headerView.tv_room_name_video.getText().toString()));
        detail.pause().stop().destroy();

        JpushNotificationExtra push = new JpushNotificationExtra();
        push.setToTaskbar("1");
        push.setType("1");
        push.setHrefType("1");
        push.setHrefTarget("7,100001");
        QuickStartAction.handlePushNotification(from, push);
        assertEquals("100001", QtMatchDetailActivity.getArgs(shadowOf(from).getNextStartedActivity()).getQtRoomId());
    }
}
