package com.selterel.tga.clean.liveroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The watching room's presenter as the room screen drives it: loading a room has the screen build
 * its tabs and bars, then hands it the stand-in's room info (a4/room/info); a line written in the
 * room's chat input is sent on the room's chat (a4/chat/send) and the stand-in keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveRoomPresenterTest extends RoomBackend {

    private static final int ROOM = 100001; // the stand-in's first live host

    @Test
    public void roomLoadsItsInfoAndTheChatInputLineReachesTheRoomsChat() throws Exception {
        RoomBackend.signIn(RoomBackend.login("13900000031"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object[]> heard = new ArrayList<>();
        LiveRoomCallback screen = (LiveRoomCallback) Proxy.newProxyInstance(LiveRoomCallback.class.getClassLoader(),
                new Class<?>[]{LiveRoomCallback.class}, (p, m, a) -> {
                    heard.add(new Object[]{m.getName(), a == null ? null : a[0]});
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        LiveRoomPresenter presenter = new LiveRoomPresenter(activity, screen,
                LiveRoomDataRepository.create(new EntityMapper(cache), cache), cache);

        presenter.loadRoom(ROOM);
        assertEquals("initMainData", heard.get(0)[0]);
        waitFor(() -> heard.stream().anyMatch(h -> "onLiveRoomInfoLoaded".equals(h[0])));
        LiveRoomInfo info = (LiveRoomInfo) heard.stream().filter(h -> "onLiveRoomInfoLoaded".equals(h[0])).findFirst().get()[1];
        assertEquals("Morning Songs", info.getBaseRoomInfo().getBoardCastTitle());

        ChatInputEvent.reporter.report(activity, 0, "hello room");
        final OkHttpClient http = new OkHttpClient();
        final String history = System.getProperty("app.api.url") + "/v1/room/historyMsg?roomId=" + ROOM;
        waitFor(() -> http.newCall(new Request.Builder().url(history).build()).execute().body().string().contains("hello room"));
        presenter.onDestroy();
    }
}
