package com.selterel.tga.clean.liveroom.popwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The full-screen player's room list, opened the way its bottom bar opens it: the live rooms of the
 * tab from the server without the room being watched; a tapped row switches the player to that
 * room and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveRoomListPopupWindowTest {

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
    public void roomListLeavesOutTheWatchedRoomAndATapSwitchesToTheTappedRoom() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        JsonArray live = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/a4/room/list?size=16").build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("streams").getAsJsonArray("items");
        assertTrue(live.size() >= 2);
        int watched = live.get(0).getAsJsonObject().getAsJsonObject("room").get("id").getAsInt();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<Integer> switched = new ArrayList<>();
        LiveMediaController player = (LiveMediaController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveMediaController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("switchRoom")) switched.add(((RoomIdEntity) args[0]).getRoomId());
                    return null;
                });

        LiveRoomListPopupWindow popup = new LiveRoomListPopupWindow(activity);
        popup.setListener(player);
        popup.setTabKey(null);
        popup.setExcludedRoomId(watched);
        popup.setSource("live_full_room");
        popup.onContentViewBound(root);
        assertTrue(popup.isShowing());
        for (int i = 0; i < 500 && popup.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView.Adapter adapter = popup.recyclerView.getAdapter();
        assertEquals(live.size() - 1, adapter.getItemCount());

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(popup.recyclerView, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals(1, switched.size());
        int tapped = switched.get(0);
        assertTrue(tapped != watched);
        assertEquals(live.get(1).getAsJsonObject().getAsJsonObject("room").get("id").getAsInt(), tapped);
        assertFalse(popup.isShowing());
    }
}
