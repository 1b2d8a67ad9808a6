package com.selterel.tga.clean.SuiPaiPushStream;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.ksy.recordlib.service.core.KSYStreamer;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older camera push screen, started with the live host's room as its launch argument: it pushes the camera to
 * the room's push address and shows how many watch; given no address, it asks the backend for a new one and pushes there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuipaiPushStreamActivityTest extends RoomBackend {

    private LivingRoomInfo room;
    private SuipaiPushStreamActivity activity;

    private KSYStreamer push(boolean withAddress) throws Exception {
        initApp();
        String[] host = login("13800000001");
        signIn(host[0]);
        room = new Gson().fromJson(get("/a4/live/roominfo", host[0]), LivingRoomInfo.class);
        String address = room.getUpStreamUrl();
        if (!withAddress) room.setUpStreamUrl("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuipaiPushStreamActivity.class).putExtra("room_info", room);
        activity = Robolectric.buildActivity(SuipaiPushStreamActivity.class, intent).setup().get();
        room.setUpStreamUrl(address);
        final KSYStreamer streamer = ReflectionHelpers.getField(activity, "streamer");
        waitFor(streamer::isStreaming);
        return streamer;
    }

    @Test
    public void pushesToItsRoomsAddressAndShowsItsViewers() throws Exception {
        get("/a4/room/join?roomid=" + login("13800000001")[1], login("13911110031")[0]);
        KSYStreamer streamer = push(true);
        assertEquals(room.getUpStreamUrl(), streamer.getUrl());
        waitFor(() -> "观看中 1".equals(activity.tvSubscribeNum.getText().toString()));
    }

    @Test
    public void aCodecThatFailsToOpenClosesTheScreenAndStopsThePush() throws Exception {
        KSYStreamer streamer = push(true);
        activity.streamStatusListener.onStatus(-1004, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(streamer.isStreaming());
    }

    @Test
    public void withoutAnAddressItFetchesANewOneAndPushesThere() throws Exception {
        KSYStreamer streamer = push(false);
        assertEquals(room.getUpStreamUrl(), streamer.getUrl());
    }
}
