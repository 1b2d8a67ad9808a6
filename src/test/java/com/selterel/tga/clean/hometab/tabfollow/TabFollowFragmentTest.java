package com.selterel.tga.clean.hometab.tabfollow;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The follow tab (nothing shows it; hosted on its own): signed in, the followed hosts' live rooms,
 * each opening its room; while none is live, the recommended sections, whose "more" opens the
 * section's streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabFollowFragmentTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void aSectionsMoreOpensItsStreams() throws Exception {
        FragmentActivity host = open(login("13700137041"));
        FollowRecommendFragment page = page(host, FollowRecommendFragment.class);
        RecommendAdapter sections = page.adapter;
        waitFor(() -> sections.getDataCount() == 2);
        int games = ((HomeStream) sections.getItem(0)).getName().equals("Games") ? 0 : 1;
        View row = row(host, page.getRecyclerView(), sections.getHeaderCount() + games);
        row.findViewById(R.id.tvMore).performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        RecommendSubscribeActivity more = Robolectric.buildActivity(RecommendSubscribeActivity.class, opened).setup().get();
        View first = row(more, more.getRecyclerView(), 0);
        assertEquals("Ranked Climb\nHost C", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aFollowedHostsRoomOpensFromItsRow() throws Exception {
        String[] me = login("13700137042");
        post("/v1/relation/follow", me[0], "actionUid", "100001");
        FragmentActivity host = open(me);
        FollowSubscribeFragment page = page(host, FollowSubscribeFragment.class);
        waitFor(() -> page.adapter.getDataCount() == 1);
        row(host, page.getRecyclerView(), 0).performClick();

        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(100001, room.getIntExtra("roomId", 0));
    }

    /** The tab shown to [user] ({session, uid}) signed in; it loads once it has been shown a moment. */
    private static FragmentActivity open(String[] user) {
        initApp();
        signIn(user);
        network(android.net.ConnectivityManager.TYPE_WIFI);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabFollowFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return host;
    }

    /** The tab's page of [type] (tagged with its class name). */
    private static <T> T page(FragmentActivity host, Class<T> type) {
        return type.cast(host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag(type.getSimpleName()));
    }

    /** The list's row at [position], once laid out. */
    private static View row(android.app.Activity activity, RecyclerView list, int position) throws Exception {
        waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
