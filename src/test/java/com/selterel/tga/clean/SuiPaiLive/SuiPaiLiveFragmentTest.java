package com.selterel.tga.clean.SuiPaiLive;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.calvavel.player.PlayerCore;

/**
 * The older camera room, opened on a live host's room as its host activity opens it (the room's id once its view
 * is ready): the room's data and stream load from the backend, its stream plays and the viewer follows its host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuiPaiLiveFragmentTest extends RoomBackend {

    @Test
    public void loadsTheRoomPlaysItsStreamAndFollowsItsHost() throws Exception {
        initApp();
        final String[] host = login("13800000001");
        final String[] viewer = login("13911110033");
        signIn(viewer);
        LivingRoomInfo room = new Gson().fromJson(get("/a4/live/roominfo?roomid=" + host[1], viewer[0]), LivingRoomInfo.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SuiPaiLiveFragment fragment = new SuiPaiLiveFragment();
        fragment.setListener(new SuiPaiLiveFragment.SuiPaiLiveListener() {
            @Override
            public void onViewReady() {
                fragment.enterRoom(false, null, Integer.parseInt(host[1]), null);
            }

            @Override
            public void onCloseClick(View view) {
            }

            @Override
            public void onRoomExit(boolean userExit, int roomId) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        final PlayerCore player = ReflectionHelpers.getField(fragment, "player");
        waitFor(player::isPlaying);
        assertEquals(room.getStreamUri(), player.getPlaySource().getUrl());
        waitFor(() -> room.getRoomName().equals(fragment.roomSubject.getText().toString()));

        fragment.subscribeBtn.performClick();
        waitFor(() -> post("/a4/room/subscribe/state", viewer[0], "roomId", host[1]).contains("\"hasSub\":true"));
    }
}
