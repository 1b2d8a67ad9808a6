package com.selterel.tga.clean.usercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.RoomJobsTest;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.card.UserCardParams;
import com.selterel.tga.clean.event.UserClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A tap on a user in a loaded room opens that user's card from the stand-in, and the card's follow
 * button follows the user on the stand-in; a room manager mutes and kicks from the card's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UserCardManagerTest extends RoomBackend {

    private UserCardManager manager;

    @Before
    public void setUp() throws Exception {
        RoomBackend.initFresco();
    }

    @After
    public void tearDown() throws Exception {
        if (manager != null) manager.release();
    }

    @Test
    public void tappedUserCardShowsAndFollows() throws Exception {
        String[] viewer = RoomBackend.login("13700137301");
        String[] other = RoomBackend.login("13700137302");
        RoomBackend.signIn(viewer);
        App.getInstance().init();

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.setTheme(R.style.AppTheme);
        manager = new UserCardManager(room);
        manager.showCard(new UserCardParams("live_room", null));
        EventBus.getDefault().post(new UserClickEvent(other[1], true, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        UserCardFragment card = (UserCardFragment) room.getSupportFragmentManager().findFragmentByTag("user_card");
        TextView uid = card.getView().findViewById(R.id.tvUid);
        RoomJobsTest.waitFor(() -> uid.getText().toString().contains(other[1]));
        TextView follow = card.getView().findViewById(R.id.tvFollow);
        assertEquals("关注", follow.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the click guard keeps the last click's time across tests, whose clocks all start alike
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        follow.performClick();
        RoomJobsTest.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(follows(viewer[0]).contains("\"" + other[1] + "\""));
    }

    @Test
    public void aRoomManagerMutesAndKicksAViewerFromTheirCard() throws Exception {
        String[] host = RoomBackend.login("13800000001"), viewer = RoomBackend.login("13700137303");
        RoomBackend.post("/v1/room/join", viewer[0], "roomId", host[1]);
        RoomBackend.signIn(host);
        App.getInstance().init();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.setTheme(R.style.AppTheme);
        manager = new UserCardManager(room);
        com.selterel.basedomain.entity.clean.LiveRoomInfo info = new com.selterel.basedomain.entity.clean.LiveRoomInfo();
        info.setBaseRoomInfo(new com.selterel.basedomain.entity.BaseRoomInfo());
        info.getBaseRoomInfo().setId(Integer.parseInt(host[1]));
        manager.showCard(new UserCardParams("live_room", info));

        // the host (the room's manager) mutes the viewer for an hour from the card's manage menu
        menu(room, viewer[1]).getListView().performItemClick(null, 1, 0);
        RoomJobsTest.waitFor(() -> RoomBackend.get("/v1/manage/user/mutelist?uid=" + host[1], host[0]).contains(viewer[1]));
        // the card opened again offers to lift the mute; the kick takes the viewer out of the room
        android.app.AlertDialog actions = menu(room, viewer[1]);
        assertEquals("取消禁言", actions.getListView().getAdapter().getItem(1));
        assertTrue(RoomBackend.get("/room/userlist?roomId=" + host[1], null).contains(viewer[1]));
        actions.getListView().performItemClick(null, 0, 0);
        RoomJobsTest.waitFor(() -> !RoomBackend.get("/room/userlist?roomId=" + host[1], null).contains(viewer[1]));
    }

    /** The user's card tapped in the room, once loaded: its manage menu (the first item kicks out), opened. */
    private static android.app.AlertDialog menu(FragmentActivity room, String uid) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        EventBus.getDefault().post(new UserClickEvent(uid, true, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RoomJobsTest.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("user_card") != null);
        UserCardFragment card = (UserCardFragment) room.getSupportFragmentManager().findFragmentByTag("user_card");
        TextView setting = card.getView().findViewById(R.id.tvSetting);
        RoomJobsTest.waitFor(() -> setting.getVisibility() == android.view.View.VISIBLE);
        setting.performClick();
        android.app.AlertDialog actions = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("踢出房间", actions.getListView().getAdapter().getItem(0));
        return actions;
    }

    private String follows(String session) throws Exception {
        Request request = new Request.Builder().url(backend.apiUrl() + "/v1/relation/otfollow").header("Set-Cookie", session).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
