package com.selterel.tga.clean.rankinglist.main;

import static com.selterel.livecore.live.RoomBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.rankinglist.anchorinschoollist.AnchorInSchoolListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ranking screen's anchor page ranks the hosts by the gifts their rooms got this week, the
 * first three in its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RankingListActivityTest extends RoomBackend {

    @Test
    public void anchorPageRanksHostsByTheWeeksGifts() throws Exception {
        String session = RoomBackend.login("13700137031")[0];
        // hosts A, B, C are users 100001..100003; C's room gets a rocket (500), A's a heart (10)
        post("/v1/gift/send", session, "roomId", "100003", "giftId", "3", "num", "1");
        post("/v1/gift/send", session, "roomId", "100001", "giftId", "2", "num", "1");

        RoomBackend.initApp();
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)).setup().get();
        activity.vpRankingList.setCurrentItem(1);
        TextView first = firstAnchor(activity);

        assertEquals("Host C", first.getText().toString());
        assertEquals("500", ((TextView) activity.findViewById(R.id.tvNumOneScore)).getText().toString());
        assertEquals("Host A", ((TextView) activity.findViewById(R.id.tvNumTwoName)).getText().toString());
        assertEquals("Host B", ((TextView) activity.findViewById(R.id.tvNumThreeName)).getText().toString());
    }

    /** Recreated (a rotation), the screen's anchor page still loads its ranking when selected. */
    @Test
    public void anchorPageLoadsAfterTheScreenIsRecreated() throws Exception {
        RoomBackend.initApp();
        org.robolectric.android.controller.ActivityController<RankingListActivity> screen = Robolectric.buildActivity(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)).setup();
        screen.recreate();
        RankingListActivity activity = screen.get();
        activity.vpRankingList.setCurrentItem(1);
        TextView first = firstAnchor(activity);
        assertTrue(first.getText().length() > 0);
    }

    /** The anchor page's first host's name, once shown (at most 300 turns of the main loop, 10 ms apart). */
    private static TextView firstAnchor(RankingListActivity activity) throws InterruptedException {
        TextView first = null;
        for (int i = 0; i < 300 && (first == null || first.getText().length() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            first = activity.findViewById(R.id.tvNumOneName);
        }
        return first;
    }

    /** The campus page (the screen's first) lists the hosts' schools of the week. */
    @Test
    public void campusPageListsTheHostsSchools() throws Exception {
        RoomBackend.initApp();
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)).setup().get();
        List<String> schools = new ArrayList<>();
        for (int i = 0; i < 300 && schools.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            RoomBackend.layout(activity.getWindow().getDecorView());
            names(activity.getWindow().getDecorView(), schools);
        }

        assertEquals(2, schools.size());
        assertTrue(schools.contains("North College") && schools.contains("South College"));
    }

    /** A tapped school on the campus page opens that school's hosts' ranking. */
    @Test
    public void schoolRowOpensItsHostsRanking() throws Exception {
        RoomBackend.initApp();
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)).setup().get();
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            RoomBackend.layout(activity.getWindow().getDecorView());
            row = row(activity.getWindow().getDecorView(), "South College");
        }
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorInSchoolListActivity.class.getName(), started.getComponent().getClassName());
        Activity school = Robolectric.buildActivity(AnchorInSchoolListActivity.class, started).setup().get();
        TextView first = null;
        for (int i = 0; i < 300 && (first == null || first.getText().length() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            RoomBackend.layout(school.getWindow().getDecorView());
            first = school.findViewById(R.id.tvNumOneName);
        }
        // host C is the one host at South College
        assertEquals("Host C", first.getText().toString());
    }

    private static View row(View view, String school) {
        if (view.getId() == R.id.tvSchoolName && school.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), school);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void names(View view, List<String> out) {
        if (view.getId() == R.id.tvSchoolName && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
