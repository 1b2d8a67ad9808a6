package com.selterel.playproxy.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.selterel.playproxy.ILivePlayer;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.LzPlayerTest;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.event.LzPlayerEvent;
import com.selterel.playproxy.event.PlayerEventManager;
import com.selterel.playproxy.proxy.DefPlayerProxyFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Player pages and the app lifecycle: going to the background stops the top page's player and
 * coming back resumes it; a player page opened on top stops the one below until it returns.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class PlayerLifecycleTest {

    private LzPlayer playOn(final Activity page) {
        LzPlayerInit.getInstance().setPlayerProxyClass(LzPlayerTest.TypedProxy.class);
        final LzPlayer player = new LzPlayer(page);
        player.createPlayer(new Config.Builder().setRootView(new FrameLayout(page)).setPlayerType(ILivePlayer.PLAYER_TXCLOUD).build());
        player.setAVOptions(new AVOptions());
        player.start(new PlayerSource().setUrl("rtmp://live.example.test/room/" + page.hashCode()));
        shadowOf(Looper.getMainLooper()).idle();
        // as a player page does: its event resumes its own player
        PlayerEventManager.instance().register(new LzPlayerEvent(page, player) {
            @Override
            public void resume() {
                player.resume();
            }
        });
        return player;
    }

    private static boolean isPlaying(LzPlayer player) {
        try {
            java.lang.reflect.Field f = LzPlayer.class.getDeclaredField("playerProxy");
            f.setAccessible(true);
            return ((com.selterel.playproxy.PlayerProxy) f.get(player)).isPlaying();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @org.junit.Before
    public void forgetOtherPages() {
        // player pages an earlier test left open (the show room hands its video's event on)
        while (PlayerEventManager.instance().getTop() != null) PlayerEventManager.instance().unregister(PlayerEventManager.instance().getTop());
    }

    @After
    public void tearDown() {
        LzPlayerInit.getInstance().setPlayerProxyClass(DefPlayerProxyFactory.class);
    }

    @Test
    public void backgroundStopsAndForegroundResumesTheTopPlayer() {
        PlayerLifecycle lifecycle = new PlayerLifecycle();
        lifecycle.initPlayerActivity(Collections.<Class<? extends Activity>>singletonList(Activity.class));
        Activity roomA = Robolectric.buildActivity(Activity.class).setup().get();
        Activity roomB = Robolectric.buildActivity(Activity.class).setup().get();

        lifecycle.onActivityCreated(roomA, null);
        lifecycle.onActivityStarted(roomA);
        LzPlayer playerA = playOn(roomA);
        assertTrue(isPlaying(playerA));

        lifecycle.onActivityStopped(roomA); // home pressed
        assertFalse(isPlaying(playerA));
        lifecycle.onActivityStarted(roomA); // back to the app
        assertTrue(isPlaying(playerA));

        lifecycle.onActivityCreated(roomB, null); // another room opens on top
        assertFalse(isPlaying(playerA));
        lifecycle.onActivityStarted(roomB);
        LzPlayer playerB = playOn(roomB);
        lifecycle.onActivityStopped(roomA);
        assertTrue(isPlaying(playerB));

        lifecycle.onActivityStarted(roomA); // back from room B
        assertTrue(isPlaying(playerA));
        assertFalse(isPlaying(playerB));
        lifecycle.onActivityStopped(roomB);
        lifecycle.onActivityDestroyed(roomB);
        assertEquals(roomA, PlayerEventManager.instance().getTop().getContext());
        lifecycle.onActivityDestroyed(roomA);
        assertEquals(null, PlayerEventManager.instance().getTop());
    }
}
