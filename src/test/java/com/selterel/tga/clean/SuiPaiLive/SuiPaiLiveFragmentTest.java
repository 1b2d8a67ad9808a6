package com.selterel.tga.clean.SuiPaiLive;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.activity.CameraLiveActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.ApiKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older camera room, opened by its host activity on a live host's room (its launch argument): the room's data
 * loads from the backend, the viewer follows its host from the room's subscribe button and a line it sends shows in
 * the room's chat; a room whose live has ended says the host is resting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuiPaiLiveFragmentTest extends RoomBackend {

    @Test
    public void loadsTheRoomFollowsItsHostAndShowsASentLine() throws Exception {
        initApp();
        final String[] host = login("13800000001");
        final String[] viewer = login("13911110033");
        signIn(viewer);
        final SuiPaiLiveFragment fragment = open(host);
        waitFor(() -> "Host A".equals(fragment.roomSubject.getText().toString()));

        fragment.subscribeBtn.performClick();
        waitFor(() -> post("/a4/room/subscribe/state", viewer[0], "roomId", host[1]).contains("\"hasSub\":true"));

        waitFor(() -> ReflectionHelpers.getField(fragment.chatSender, "connection") != null); // the room's chat is open
        fragment.inputView.setText("hello room");
        fragment.msgSendBtn.performClick();
        final ChatAdapter chat = ReflectionHelpers.getField(fragment, "chatAdapter");
        waitFor(() -> chat.getItemCount() > 0 && "hello room".equals(((LiveChatMessage) chat.getItem(chat.getItemCount() - 1)).getContent()));
    }

    @Test
    public void aClosedRoomShowsTheHostIsResting() throws Exception {
        initApp();
        network(ConnectivityManager.TYPE_WIFI);
        String[] host = login("13800000002");
        post("/a4/live/close", host[0], "streamtype", "1", "reason", "0", "err", "");
        signIn(login("13911110034"));
        final SuiPaiLiveFragment fragment = open(host);
        waitFor(() -> fragment.closePanel != null && fragment.closePanel.getVisibility() == View.VISIBLE);
        assertEquals("主播休息一下", fragment.closeTitleText.getText().toString());
    }

    /** The room of [host] ({session, uid}) opened by its host activity: its live fragment once resumed. */
    private static SuiPaiLiveFragment open(String[] host) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraLiveActivity.class)
                .putExtra(ApiKeys.EXTRA_ROOM_ID, Integer.parseInt(host[1]));
        CameraLiveActivity activity = Robolectric.buildActivity(CameraLiveActivity.class, intent).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SuiPaiLiveFragment && f.isResumed()));
        return (SuiPaiLiveFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuiPaiLiveFragment).findFirst().get();
    }
}
