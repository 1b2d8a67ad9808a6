package com.selterel.lzroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.lzroom.game.playcontrol.GamePlayerFragment;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.LzPlayerTest;
import com.selterel.playproxy.proxy.DefPlayerProxyFactory;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * lzroom's player test screen: its player page plays the stream it names, and the screen opens the J room on top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoTestActivityTest extends RoomBackend {

    @After
    public void tearDown() {
        LzPlayerInit.getInstance().setPlayerProxyClass(DefPlayerProxyFactory.class);
    }

    @Test
    public void playsItsStreamAndOpensTheRoom() {
        LzPlayerInit.getInstance().setPlayerProxyClass(LzPlayerTest.TypedProxy.class);
        VideoTestActivity screen = Robolectric.buildActivity(VideoTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GamePlayerFragment page = (GamePlayerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        LzPlayer player = ReflectionHelpers.getField(page, "player");
        assertEquals(2, player.getState().getplayerstate());
        assertEquals(LiveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
