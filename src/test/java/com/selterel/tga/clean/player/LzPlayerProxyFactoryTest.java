package com.selterel.tga.clean.player;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.player.DefaultLivePlayer;
import com.selterel.tga.clean.liveroom.player.LivePlayer;
import com.selterel.tga.clean.liveroom.player.PlayerConfig2;
import com.selterel.tga.data.AppDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app registers its player factory when it starts: a room's stream plays on the player the
 * setting picks ("speed": the live LiteAV player's stand-in) and reaches playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LzPlayerProxyFactoryTest {

    @Test
    public void roomStreamPlaysOnThePlayerTheSettingPicks() {
        AppDataStore.getInstance().getPreferences().put("key_player_type", "speed"); // the settings' fast player
        com.selterel.livecore.live.RoomBackend.network(android.net.ConnectivityManager.TYPE_WIFI); // no flow-card check
        final List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        DefaultLivePlayer player = new DefaultLivePlayer(RuntimeEnvironment.getApplication(), container, new PlayerConfig2(),
                new LivePlayer.LoadListener() {
                    @Override public void onPlaySuccess() { events.add("playing"); }
                    @Override public void onLoading(boolean connected) { }
                    @Override public void onDefinitionInfo(DefinitionInfo definitionInfo) { }
                    @Override public void onError(Object msg) { events.add("error"); }
                    @Override public void onReconnect() { }
                    @Override public void onOffline() { }
                    @Override public boolean isProjectionShowing() { return false; }
                }, null);
        LiveStreamData stream = new LiveStreamData("rtmp://live.example/room/100001");
        stream.type = LiveStreamData.TYPE_UNKNOWN;
        player.play(stream);
        ShadowLooper.idleMainLooper();

        assertEquals("[playing]", events.toString());
        assertEquals("TXCloudVideoView", container.getChildAt(0).getClass().getSimpleName());
        player.stop();
    }
}
