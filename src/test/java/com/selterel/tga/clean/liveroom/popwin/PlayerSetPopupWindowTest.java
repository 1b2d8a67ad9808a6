package com.selterel.tga.clean.liveroom.popwin;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen player's settings panel, wired as the full-screen controls wire it: switching
 * the play mode from SD to HD reports the switch for the room, and the server's answer restarts
 * the player's stream; the panel closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayerSetPopupWindowTest extends RoomBackend {

    @Test
    public void switchingToHdReportsTheModeAndRestartsTheStream() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(Activity.class);
        Activity activity = (Activity) root.getContext();
        final List<String> calls = new ArrayList<>();
        final LiveMediaController player = RoomBackend.player(0, calls);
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
        waitFor(() -> !reported.isEmpty());
        assertEquals(List.of("HDFLV@100001"), reported);
        assertEquals(List.of("restartStream:true"), calls);
    }
}
