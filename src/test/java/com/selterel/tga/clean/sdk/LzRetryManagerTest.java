package com.selterel.tga.clean.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.RoomJobsTest;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.player.DefaultLivePlayer;
import com.selterel.tga.clean.liveroom.player.LivePlayer;
import com.selterel.tga.clean.liveroom.player.PlayerConfig2;
import com.selterel.tga.config.AppMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A room's stream on mobile data (the app's player factory and its retry manager): with no flow card
 * the player holds the stream and shows the traffic warning, and going on plays it; with a card it
 * plays at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LzRetryManagerTest extends RoomBackend {

    private final List<String> events = new ArrayList<>();
    private DefaultLivePlayer player;
    private LiveStreamData stream;

    @Before
    public void onMobileData() throws Exception {
        resetApi(); // the room services' Retrofit is one per process, made by whichever caller comes first: made again at this class's stand-in
        network(ConnectivityManager.TYPE_MOBILE);
        LzPlayerInit.getInstance().setShowFlowTip(true); // a warning shown before turns the process-wide tip off
    }

    @After
    public void tearDown() {
        if (player != null) player.release();
        backend.setFlowCard(0);
        LzPlayerInit.getInstance().setShowFlowTip(true).setPlayerProxyClass(com.selterel.playproxy.proxy.DefPlayerProxyFactory.class);
        AppMode.flowTipSkipped = false;
    }

    @Test
    public void noFlowCardWarnsAndHoldsTheStreamUntilGoingOn() throws Exception {
        openRoom();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "warning");
        assertEquals("[]", events.toString());
        assertFalse(player.isReady());

        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.continue_watch).performClick();
        waitFor(() -> events.contains("playing"), "playing");
        assertFalse(warning.isShowing());
    }

    @Test
    public void flowCardPlaysAtOnce() throws Exception {
        backend.setFlowCard(1);
        openRoom();
        waitFor(() -> events.contains("playing"), "playing");
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Wi-Fi coming while the warning shows closes it; back on mobile data, the player warns again. */
    @Test
    public void backOnMobileDataAfterWifiWarnsAgain() throws Exception {
        openRoom();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "warning");
        Dialog warning = ShadowDialog.getLatestDialog();
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !warning.isShowing(), "warning closed on Wi-Fi");

        network(ConnectivityManager.TYPE_MOBILE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(warning::isShowing, "warning again");
    }

    /** Waits for [done]; a time-out tells what the player's retry manager holds and where the room services ask. */
    private void waitFor(java.util.concurrent.Callable<Boolean> done, String what) throws Exception {
        try {
            RoomJobsTest.waitFor(done);
        } catch (AssertionError e) {
            Object retry = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "player"), "retryManager");
            throw new AssertionError("no " + what + ": events " + events + ", flow card " + ReflectionHelpers.getField(retry, "flowCardInfo")
                    + ", services at " + ReflectionHelpers.<retrofit2.Retrofit>getField(ApiProvider.getInstance(), "retrofit").baseUrl()
                    + ", stand-in at " + backend.apiUrl(), e);
        }
    }

    /** The room's player in a started screen, playing the room's stream; a reconnect asks for the stream again, as the room does. */
    private void openRoom() {
        com.selterel.tga.data.AppDataStore.getInstance().getPreferences().put("key_player_type", "speed"); // the LiteAV player's stand-in
        FrameLayout container = screen(androidx.fragment.app.FragmentActivity.class);
        player = new DefaultLivePlayer(container.getContext(), container, new PlayerConfig2(), new LivePlayer.LoadListener() {
            @Override public void onPlaySuccess() { events.add("playing"); }
            @Override public void onLoading(boolean connected) { }
            @Override public void onDefinitionInfo(DefinitionInfo definitionInfo) { }
            @Override public void onError(Object msg) { events.add("error"); }
            @Override public void onReconnect() { player.play(stream); }
            @Override public void onOffline() { }
            @Override public boolean isProjectionShowing() { return false; }
        }, null);
        stream = new LiveStreamData("rtmp://live.example/room/100001");
        stream.type = LiveStreamData.TYPE_UNKNOWN;
        player.play(stream);
    }
}
