package com.selterel.tga.clean.liveroom.popwin;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The full-screen player's room list, opened the way its bottom bar opens it: the live rooms of the
 * tab from the server without the room being watched; a tapped row switches the player to that
 * room and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveRoomListPopupWindowTest extends RoomBackend {

    @Test
    public void roomListLeavesOutTheWatchedRoomAndATapSwitchesToTheTappedRoom() throws Exception {
        RoomBackend.initApp();
        JsonArray live = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/a4/room/list?size=16").build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("streams").getAsJsonArray("items");
        assertTrue(live.size() >= 2);
        int watched = live.get(0).getAsJsonObject().getAsJsonObject("room").get("id").getAsInt();

        FrameLayout root = RoomBackend.screen(Activity.class);
        Activity activity = (Activity) root.getContext();
        final List<String> switched = new ArrayList<>();
        LiveMediaController player = RoomBackend.player(0, switched);

        LiveRoomListPopupWindow popup = new LiveRoomListPopupWindow(activity);
        popup.setListener(player);
        popup.setTabKey(null);
        popup.setExcludedRoomId(watched);
        popup.setSource("live_full_room");
        popup.onContentViewBound(root);
        assertTrue(popup.isShowing());
        waitFor(() -> popup.recyclerView.getAdapter() != null);
        RecyclerView.Adapter adapter = popup.recyclerView.getAdapter();
        assertEquals(live.size() - 1, adapter.getItemCount());

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(popup.recyclerView, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        int tapped = live.get(1).getAsJsonObject().getAsJsonObject("room").get("id").getAsInt();
        assertTrue(tapped != watched);
        assertEquals(List.of("switchRoom:" + tapped), switched);
        assertFalse(popup.isShowing());
    }
}
