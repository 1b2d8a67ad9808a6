package com.selterel.tga.clean.view.roomtast;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.event.TaskProgressEvent;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.challenges.ChallengeDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The room's challenge badge, set up as the full-screen controls set it for a room: it stays hidden
 * until the host's progress comes, then shows the stage; a tap opens the challenge panel, which
 * shows the host and the stage the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RoomTaskViewTest extends RoomBackend {

    private RoomTaskView badge;

    @After
    public void tearDown() {
        if (badge != null) badge.release();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void badgeShowsTheHostsStageAndATapOpensTheChallengeOfThatHost() throws Exception {
        RoomBackend.initApp();
        JsonObject top = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/a4/room/list").build()).execute().body().string())
                .getAsJsonObject().getAsJsonArray("banners").get(0).getAsJsonObject();
        int host = top.get("id").getAsInt();

        FrameLayout root = RoomBackend.screen(FragmentActivity.class);
        FragmentActivity activity = (FragmentActivity) root.getContext();
        badge = new RoomTaskView(activity);
        root.addView(badge);
        badge.setRoomId(host);
        badge.setUserId(String.valueOf(host));
        badge.setUserVisible(true);
        assertEquals(View.GONE, badge.getVisibility());

        EventBus.getDefault().postSticky(new TaskProgressEvent(2, 40, String.valueOf(host), "day-1"));
        ShadowLooper.idleMainLooper();
        badge.setUserVisible(true);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("\u7b2c2\u5173", badge.tvIndex.getText().toString());

        badge.performClick();
        ShadowLooper.idleMainLooper();
        ChallengeDialogFragment panel = (ChallengeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chlDlg");
        assertNotNull(panel);
        TextView name = panel.getView().findViewById(R.id.userNameTV);
        waitFor(() -> name.getText().length() != 0);
        assertEquals(top.get("name").getAsString(), name.getText().toString());
        assertEquals("challenge", ((TextView) panel.getView().findViewById(R.id.challengeTitleTv)).getText().toString());
    }
}
