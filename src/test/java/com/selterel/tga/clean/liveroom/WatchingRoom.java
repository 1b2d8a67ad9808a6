package com.selterel.tga.clean.liveroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The clean watching room of the stand-in's first live host, opened as a J list opens it, closed after each test. */
public abstract class WatchingRoom extends RoomBackend {

    static final String ROOM = "100001"; // the stand-in's first live host
    ActivityController<LiveActivity> controller;
    /** The player factory the room's players come from (a test may keep the app's own). */
    Class<? extends com.selterel.playproxy.PlayerProxy> players = com.selterel.playproxy.LzPlayerTest.TypedProxy.class;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(com.selterel.playproxy.proxy.DefPlayerProxyFactory.class);
        EventBus.clearCaches();
        EventBus.getDefault().removeAllStickyEvents(); // the room posts its info, follow change and title sticky
    }

    /** [mobile] signed in, the room tapped in a list with [payload] and opened as the dispatcher opens it, its info in. */
    LiveActivity openRoom(String mobile, EventPayload payload) throws Exception {
        initFresco();
        signIn(login(mobile));
        // the player proxy with the SDK players' stand-ins, as LzPlayerInit's factory hook allows
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(players);

        // what the sub tab's playRoom hands the dispatcher
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        payload.setRefreshEvent(new TabRefreshEvent("1"));
        payload.setPreview(true);
        assertTrue(AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(list).setRoomId(ROOM).setGameId("11").setPayload(payload).build()));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(LiveActivity.class, opened).setup();
        final LiveActivity room = controller.get();
        waitFor(() -> ReflectionHelpers.getField(room, "liveRoomInfo") != null);
        return room;
    }

    /** Waits until [room]'s chat line is open on the stand-in (what it broadcasts from then on reaches the room). */
    static void waitForChatLine(LiveActivity room) throws Exception {
        final Object line = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "presenter"), "chatService");
        waitFor(() -> {
            com.selterel.chat.WsChat chat = ReflectionHelpers.getField(line, "primaryChat");
            return chat != null && chat.getStatus() == com.selterel.chat.WsStatus.CONNECTED;
        });
    }
}
