package com.selterel.tga.clean.liveroom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class LiveMediaPlayerLargeBottomViewTest {

    private static Main backend;

    private static String a4Prefix;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
        a4Prefix = ApiUrls.HostPrefix.a4Prefix;
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        // the main API host is a process-wide setting: give it back as found
        ApiUrls.HostPrefix.a4Prefix = a4Prefix;
    }

    @Test
    public void barrageButtonSwitchesBarrageOffAndRoomListButtonOpensTheRoomList() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> calls = new ArrayList<>();
        final LiveMediaController controller = (LiveMediaController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveMediaController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getScreenMode")) return 0;
                    calls.add(method.getName() + (args != null && args.length > 0 ? ":" + args[0] : ""));
                    return null;
                });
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
