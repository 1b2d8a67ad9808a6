package com.selterel.tga.clean.sportsroom.morerooms;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports room's more-rooms panel, opened as the full-screen bottom bar opens it for the room
 * being watched: the first page lists the rooms of its match, the second those of the other
 * matches; a tapped room switches the player to it and the panel closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MoreRoomsDialogFragmentTest extends RoomBackend {

    @Test
    public void theOtherMatchesPageListsTheirRoomsAndATapSwitchesToOne() throws Exception {
        RoomBackend.initApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> switched = new ArrayList<>();
        LiveMediaController player = RoomBackend.player(0, switched);

        // room 100001 shows the first match (league 1); the other match is room 100003's (league 2)
        MoreRoomsDialogFragment panel = new MoreRoomsDialogFragment(100001);
        panel.setRoomListView(player);
        panel.show(activity.getSupportFragmentManager(), MoreRoomsDialogFragment.class.getSimpleName());
        ShadowLooper.idleMainLooper();

        MoreRoomsPageFragment match = (MoreRoomsPageFragment) panel.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> match.adapter.getDataCount() != 0);
        assertEquals(1, match.adapter.getDataCount());
        assertEquals(100001, ((SportMatchRoom) match.adapter.getItem(0)).getRoomId());

        panel.moreRoomViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        AwesomeRoomsPageFragment others = (AwesomeRoomsPageFragment) panel.getChildFragmentManager().getFragments().get(1);
        waitFor(() -> others.adapter.getDataCount() != 0);
        assertEquals(1, others.adapter.getDataCount());
        assertEquals(100003, ((SportMatchRoom) others.adapter.getItem(0)).getRoomId());

        RecyclerView.ViewHolder row = others.adapter.onCreateViewHolder(new FrameLayout(activity), others.adapter.getItemViewType(0));
        others.adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("switchRoom:100003"), switched);
        assertFalse(panel.isAdded() && panel.getDialog() != null && panel.getDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MoreRoomsDialogFragment.class.getSimpleName()));
    }
}
