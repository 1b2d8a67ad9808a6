package com.selterel.tga.clean.sportsroom.morerooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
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

/**
 * The sports room's more-rooms panel, opened as the full-screen bottom bar opens it for the room
 * being watched: the first page lists the rooms of its match, the second those of the other
 * matches; a tapped room switches the player to it and the panel closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MoreRoomsDialogFragmentTest {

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
    public void theOtherMatchesPageListsTheirRoomsAndATapSwitchesToOne() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> switched = new ArrayList<>();
        LiveMediaController player = (LiveMediaController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveMediaController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("switchRoom")) switched.add(((RoomIdEntity) args[0]).getRoomId());
                    return null;
                });

        // room 100001 shows the first match (league 1); the other match is room 100003's (league 2)
        MoreRoomsDialogFragment panel = new MoreRoomsDialogFragment(100001);
        panel.setRoomListView(player);
        panel.show(activity.getSupportFragmentManager(), MoreRoomsDialogFragment.class.getSimpleName());
        ShadowLooper.idleMainLooper();

        MoreRoomsPageFragment match = (MoreRoomsPageFragment) panel.getChildFragmentManager().getFragments().get(0);
        for (int i = 0; i < 500 && match.adapter.getDataCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, match.adapter.getDataCount());
        assertEquals(100001, ((SportMatchRoom) match.adapter.getItem(0)).getRoomId());

        panel.moreRoomViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        AwesomeRoomsPageFragment others = (AwesomeRoomsPageFragment) panel.getChildFragmentManager().getFragments().get(1);
        for (int i = 0; i < 500 && others.adapter.getDataCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, others.adapter.getDataCount());
        assertEquals(100003, ((SportMatchRoom) others.adapter.getItem(0)).getRoomId());

        RecyclerView.ViewHolder row = others.adapter.onCreateViewHolder(new FrameLayout(activity), others.adapter.getItemViewType(0));
        others.adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(100003), switched);
        assertFalse(panel.isAdded() && panel.getDialog() != null && panel.getDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MoreRoomsDialogFragment.class.getSimpleName()));
    }
}
