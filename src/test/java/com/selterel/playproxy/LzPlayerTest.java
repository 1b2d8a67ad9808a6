package com.selterel.playproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.ILzMediaPlayer;
import com.selterel.playproxy.proxy.DefPlayerProxyFactory;
import com.selterel.playproxy.reconnection.DefRetryManager;
import com.selterel.playproxy_liteav.TXCloudPlayer;
import com.selterel.playproxy_self.SelfPlayer;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livenet.api.StreamApi;
import com.selterel.livenet.bean.DefinitionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's stream through LzPlayer: the proxy picks the backend by Config's player type, as the
 * LzPlayerInit factory hook allows.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LzPlayerTest extends RoomBackend {

    public static class TypedProxy extends DefPlayerProxyFactory {
        @Override
        public ILzMediaPlayer createPlayer(int playerType) {
            if (livePlayer != null) {
                livePlayer.release();
            }
            if (playerType == ILivePlayer.PLAYER_TXCLOUD) {
                return new TXCloudPlayer(context);
            }
            if (playerType == ILivePlayer.PLAYER_SELF) {
                return new SelfPlayer(context);
            }
            return super.createPlayer(playerType);
        }
    }

    private final List<String> events = new ArrayList<>();
    private final FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());

    private LzPlayer newPlayer(int type, com.selterel.playproxy.reconnection.RetryManager retry) {
        LzPlayerInit.getInstance().setPlayerProxyClass(TypedProxy.class);
        LzPlayer player = new LzPlayer(RuntimeEnvironment.getApplication());
        player.setPlayerListener(new OnPlayerListener() {
            @Override public void onVideoPrepared(Bundle bundle) { events.add("prepared"); }
            @Override public void onInfo(int what, Object extra) { events.add("info" + what); }
            @Override public void onError(PlayerError error) { events.add("error"); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void onVideoSizeChanged(int w, int h) { events.add("size" + w + "x" + h); }
            @Override public void reload(boolean isCancel) { events.add("reload"); }
        });
        player.createPlayer(new Config.Builder().setRootView(root).setPlayerType(type).setRetryManager(retry).build());
        player.setAVOptions(new AVOptions().setInteger("mediacodec", 1).setInteger("is_video", 1));
        return player;
    }

    /** The room's first flv address, as the room modules ask the server for it. */
    private static String roomStreamUrl(String roomId) throws Exception {
        resetApi(); // the base URL is read when the provider is made
        DefinitionList list = ApiProvider.getInstance().create(StreamApi.class).getDefinitionList(roomId, null, 1).blockingFirst();
        for (DefinitionList.Definition d : list.getDefinition()) {
            if (DefinitionList.Format.FLV.equals(d.getExt())) {
                return d.getUrl();
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        LzPlayerInit.getInstance().setPlayerProxyClass(DefPlayerProxyFactory.class);
    }

    @Test
    public void roomStreamReachesPlayingAndStops() throws Exception {
        String url = roomStreamUrl("100001"); // a live host's room
        LzPlayer player = newPlayer(ILivePlayer.PLAYER_TXCLOUD, null);
        assertEquals(1, root.getChildCount()); // the player's view sits in the room's container

        player.start(new PlayerSource().setUrl(url));
        assertEquals(1, player.getState().getplayerstate());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.toString(), events.contains("prepared"));
        assertTrue(events.contains("info" + ILivePlayer.MEDIA_INFO_VIDEO_RENDERING_START));
        assertTrue(events.contains("size1280x720"));
        assertEquals(2, player.getState().getplayerstate());
        assertEquals(url, player.getPlayerSource().getUrl());

        player.stop();
        assertEquals(0, player.getState().getplayerstate());
        assertEquals(null, player.getPlayerSource());
    }

    @Test
    public void selfPlayerPlaysVideoOnDemand() {
        LzPlayer player = newPlayer(ILivePlayer.PLAYER_SELF, null);
        player.start(new PlayerSource().setUrl("https://vod.example.test/v/1.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("prepared"));
        assertTrue(events.contains("info" + ILivePlayer.MEDIA_INFO_VIDEO_RENDERING_START));
        assertEquals(2, player.getState().getplayerstate());
    }

    /** A proxy driven without an outer listener hides the progress view that start showed once the video is prepared. */
    @Test
    public void progressViewHidesOnPrepareWithoutAListener() {
        View progress = new View(RuntimeEnvironment.getApplication());
        TypedProxy proxy = new TypedProxy();
        proxy.init(RuntimeEnvironment.getApplication());
        proxy.createPlayer(new Config.Builder().setRootView(root).setPlayerType(ILivePlayer.PLAYER_SELF).setProgressView(progress).build());
        proxy.start(new PlayerSource().setUrl("https://vod.example.test/v/1.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void errorsGoToRetryFirstThenToListener() {
        // with a retry manager the first error is retried, not reported
        LzPlayer retried = newPlayer(ILivePlayer.PLAYER_TXCLOUD, new DefRetryManager(RuntimeEnvironment.getApplication()));
        retried.start(new PlayerSource().setUrl("not a stream"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.toString(), events.contains("error"));
        assertEquals(1, retried.getState().getplayerstate());
        retried.release();

        // without one the error ends the play
        LzPlayer player = newPlayer(ILivePlayer.PLAYER_TXCLOUD, null);
        player.start(new PlayerSource().setUrl("not a stream"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("error"));
        assertFalse(events.contains("prepared"));
        assertEquals(4, player.getState().getplayerstate());
    }
}
