package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.ApiKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The older camera room's player: plays the room's stream it is opened with; one it can't reach ends in the end panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QNCameraLiveTest extends RoomBackend {

    private static QNCameraLiveActivity open(String stream) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QNCameraLiveActivity.class)
                .putExtra(ApiKeys.CAMERA_ROOM_ID, 100002).putExtra(BaseCameraLiveAcitivty.EXTRA_STREAM_URL, stream);
        return Robolectric.buildActivity(QNCameraLiveActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheRoomsStreamAndEndsOnOneItCannotReach() throws Exception {
        initApp();
        Matcher flv = Pattern.compile("\"flv\":\"([^\"]+)\"").matcher(get("/v1/room/info?uid=100002", null));
        assertTrue(flv.find());
        QNCameraLiveActivity room = open(flv.group(1));
        PLVideoTextureView video = room.findViewById(R.id.video_view);
        waitFor(video::isPlaying);
        assertEquals(View.GONE, room.findViewById(R.id.buffering_indicator).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.live_end_panel).getVisibility());

        QNCameraLiveActivity lost = open("no stream");
        TextView panel = lost.findViewById(R.id.live_end_panel);
        // each failure reconnects after 3 s; the one after the last reconnect tells the viewer
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < BaseCameraLiveAcitivty.MAX_RECONNECT; i++) {
            assertEquals(View.GONE, panel.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("连接超时，请重试", panel.getText().toString());
    }
}
