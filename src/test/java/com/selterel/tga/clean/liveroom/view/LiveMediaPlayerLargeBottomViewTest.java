package com.selterel.tga.clean.liveroom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The full-screen bottom bar, handed the player view as the full-screen controls hand it: the
 * barrage button closes the panel and switches the player's barrage off; the room-list button opens
 * the room list half a second later while the player is full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveMediaPlayerLargeBottomViewTest extends RoomBackend {

    @Test
    public void barrageButtonSwitchesBarrageOffAndRoomListButtonOpensTheRoomList() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(FragmentActivity.class);
        FragmentActivity activity = (FragmentActivity) root.getContext();
        final List<String> calls = new ArrayList<>();
        final LiveMediaController controller = RoomBackend.player(0, calls);
        LiveMediaPlayer player = (LiveMediaPlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveMediaPlayer.class}, (proxy, method, args) ->
                        method.getName().equals("getLiveMediaController") ? controller : null);
        final List<String> panel = new ArrayList<>();

        LiveMediaPlayerLargeBottomView bottom = new LiveMediaPlayerLargeBottomView(activity);
        root.addView(bottom);
        bottom.setLiveMediaPlayerView(player);
        bottom.setRoomInfo(100001, null, "live_full_room");
        bottom.setBottomCallback(new LiveMediaPlayerLargeBottomView.BottomCallback() {
            public void onClosePanel() {
                panel.add("close");
            }

            public void onBarrageToggled(boolean barrageEnabled) {
                panel.add("barrage:" + barrageEnabled);
            }

            public void onHotWordDismiss() {
            }

            public void onTaskClick() {
            }
        });

        bottom.findViewById(R.id.img_barrage).performClick();
        assertEquals(List.of("close", "barrage:false"), panel);
        assertEquals(List.of("setBarrageEnabled:false"), calls);

        bottom.findViewById(R.id.img_room_list).performClick();
        java.lang.reflect.Field field = LiveMediaPlayerLargeBottomView.class.getDeclaredField("roomListPopup");
        field.setAccessible(true);
        PopupWindow list = (LiveRoomListPopupWindow) field.get(bottom);
        assertTrue(!list.isShowing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(list.isShowing());
        list.dismiss();
        bottom.releasePopups();
    }
}
