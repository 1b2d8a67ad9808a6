package com.selterel.tga.clean.liveroom.popwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;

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

/**
 * The full-screen player's settings panel, wired as the full-screen controls wire it: switching
 * the play mode from SD to HD reports the switch for the room, and the server's answer restarts
 * the player's stream; the panel closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayerSetPopupWindowTest {

    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void switchingToHdReportsTheModeAndRestartsTheStream() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> calls = new ArrayList<>();
        final LiveMediaController player = (LiveMediaController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveMediaController.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length > 0 ? ":" + args[0] : ""));
                    return null;
                });
        final List<String> reported = new ArrayList<>();
        PlayerSetPopupWindow popup = new PlayerSetPopupWindow(activity, null, null, null, null,
                result -> {
                    reported.add(result.getType() + "@" + result.getRoomId());
                    player.restartStream(true);
                });
        popup.setRoomId(100001);
        popup.setRoomType("live_full_room");
        popup.setPureModeListener(player);
        popup.bindRoomState(new DefinitionInfo(null, "SDFLV", false, true));
        popup.onContentViewBound(root);
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.llDefMode.getVisibility());
        assertFalse(popup.tlbPlayerMode.isChecked());

        popup.tlbPlayerMode.performClick();
        assertFalse(popup.isShowing());
        for (int i = 0; i < 500 && reported.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("HDFLV@100001"), reported);
        assertEquals(List.of("restartStream:true"), calls);
    }
}
