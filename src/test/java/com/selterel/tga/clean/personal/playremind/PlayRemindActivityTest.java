package com.selterel.tga.clean.personal.playremind;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Start-of-stream reminders, opened the way the user-centre tab opens them: the hosts the user
 * follows, each reminded; the header's switch turns every reminder off, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayRemindActivityTest extends RoomBackend {

    /** Whether [session]'s reminders are on, as the stand-in lists them. */
    private static int enableRemind(String session) throws Exception {
        JsonObject remind = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/a4/user/remind/subscriptions?page=1&pageSize=20").build()).execute().body().string()).getAsJsonObject();
        return (remind.has("data") ? remind.getAsJsonObject("data") : remind).get("EnableRemind").getAsInt();
    }

    @Test
    public void listsTheFollowedHostsAndTurnsAllRemindersOff() throws Exception {
        String session = login("13700137061")[0];
        // hosts A and B (the stand-in's first two users)
        post("/v1/relation/follow", session, "actionUid", "100001");
        post("/v1/relation/follow", session, "actionUid", "100002");

        initApp();
        UserCache userCache = signIn(session);

        PlayRemindActivity activity = Robolectric.buildActivity(PlayRemindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayRemindActivity.class)).setup().get();
        // the header, one row a followed host, and the list's load-more footer
        waitFor(() -> activity.getRecyclerView().getAdapter().getItemCount() >= 4);
        assertEquals(4, activity.getRecyclerView().getAdapter().getItemCount());
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1080, 1920);
        View row = activity.getRecyclerView().getChildAt(1);
        assertEquals("Morning Songs", ((TextView) row.findViewById(R.id.tv_remind_room)).getText().toString());
        assertEquals(activity.getString(R.string.play_remind_on), ((TextView) row.findViewById(R.id.tv_remind_state)).getText().toString());

        View header = activity.getRecyclerView().getChildAt(0);
        assertTrue(header.findViewById(R.id.switchBtn).isSelected());
        header.findViewById(R.id.switchBtn).performClick();
        waitFor(() -> enableRemind(session) == 0);
        assertEquals(0, enableRemind(session));
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1080, 1920);
        row = activity.getRecyclerView().getChildAt(2);
        assertEquals(activity.getString(R.string.play_remind_off), ((TextView) row.findViewById(R.id.tv_remind_state)).getText().toString());
        userCache.clearUserInfo();
    }

    @Test
    public void aRefreshShowsTheHeaderAndEachHostOnce() throws Exception {
        String session = login("13700137062")[0];
        post("/v1/relation/follow", session, "actionUid", "100001");
        post("/v1/relation/follow", session, "actionUid", "100002");
        initApp();
        UserCache userCache = signIn(session);

        PlayRemindActivity activity = Robolectric.buildActivity(PlayRemindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayRemindActivity.class)).setup().get();
        waitFor(() -> activity.getRecyclerView().getAdapter().getItemCount() >= 4);
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1080, 1920);
        View header = activity.getRecyclerView().getChildAt(0);
        // reminders turned off elsewhere, then the list pulled again: the header shows it, rows and header once
        post("/a4/user/remind/switch", session, "enable", "0");
        activity.onRefresh();
        waitFor(() -> !header.findViewById(R.id.switchBtn).isSelected());
        assertEquals(4, activity.getRecyclerView().getAdapter().getItemCount());
        userCache.clearUserInfo();
    }
}
