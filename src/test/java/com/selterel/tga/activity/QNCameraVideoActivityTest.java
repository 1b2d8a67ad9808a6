package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.playproxy.LzPlayer;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.logic.MediaPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The older camera page's video card (MediaPlayerManager.startCameraVideoActivity) opens the camera video screen: it
 * loads the video from the stand-in, plays its address on the player stand-in and replays the chat said over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QNCameraVideoActivityTest extends RoomBackend {

    @Test
    public void aVideoCardOpensTheVideoThatPlaysWithItsChat() throws Exception {
        initApp();
        network(ConnectivityManager.TYPE_WIFI);
        backend.sayInReplay("5001", 0, "100002", "what a goal");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaPlayerManager.startCameraVideoActivity(host, 5001, "100001", null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(QNCameraVideoActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<QNCameraVideoActivity> controller = Robolectric.buildActivity(QNCameraVideoActivity.class, opened).setup();
        QNCameraVideoActivity screen = controller.get();
        // the video plays once its details have come (a player left playing by an earlier test may be on already)
        waitFor(() -> screen.player.isPlaying() && screen.playerView.titleView.length() > 0);
        assertEquals("Red Lions - Blue Hawks", screen.playerView.titleView.getText().toString());
        LzPlayer engine = ReflectionHelpers.getField(screen.player, "player");
        assertTrue(engine.getPlayerSource().getUrl().endsWith("/vod/5001.mp4"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return screen.playerView.chatListView.getCount() > 0;
        });
        TextView line = (TextView) screen.playerView.chatListView.getAdapter().getView(0, null, screen.playerView.chatListView);
        assertTrue(line.getText().toString(), line.getText().toString().endsWith(": what a goal"));
        controller.pause().stop().destroy();
    }
}
