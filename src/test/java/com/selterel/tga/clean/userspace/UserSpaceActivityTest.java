package com.selterel.tga.clean.userspace;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.view.HostInfoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A host's card shows the host; its header opens the host's space, whose header the server's
 * space card fills, with the replay, contribution and guard tabs of a host; the host pins its replay and
 * deletes it from its own replay tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UserSpaceActivityTest extends RoomBackend {

    /** Host A's (user 100001) space, opened as the app opens it, once its tabs are set. */
    private static org.robolectric.android.controller.ActivityController<UserSpaceActivity> openHostASpace() throws Exception {
        org.robolectric.android.controller.ActivityController<UserSpaceActivity> opener = Robolectric.buildActivity(UserSpaceActivity.class,
                QtUserSpaceActivity.getInstance().userId(100001).createIntent(RuntimeEnvironment.getApplication())).setup();
        waitFor(() -> opener.get().tabAdapter != null);
        return opener;
    }

    @Test
    public void theHostCardOpensTheHostsSpace() throws Exception {
        initApp();
        signIn(login("13700137051")[0]);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();

        // the card of host A's room (user 100001), as the room hands it over
        LivingRoomInfo room = new LivingRoomInfo();
        room.setUserId("100001");
        room.setRoomId(100001);
        room.setRoomName("Host A");
        room.setTitle("Morning Songs");
        Bundle args = new Bundle();
        args.putSerializable("livingRoomInfo", room);
        args.putSerializable("subInfo", new SubInfo());
        args.putBoolean("isVisible", true);
        HostInfoDialogFragment card = new HostInfoDialogFragment();
        card.setArguments(args);
        card.show(activity.getSupportFragmentManager(), "card");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Host A", ((android.widget.TextView) card.getView().findViewById(com.selterel.tga.R.id.tv_user_name)).getText().toString());

        card.getView().findViewById(com.selterel.tga.R.id.iv_user_header).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), opened.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<UserSpaceActivity> opener = Robolectric.buildActivity(UserSpaceActivity.class, opened).setup();
        UserSpaceActivity space = opener.get();
        waitFor(() -> space.tabAdapter != null);
        assertEquals("Host A", space.getHeadViewController().tvUserName.getText().toString());
        assertEquals(3, space.mTabLayout.getTabCount());
        // both leave EventBus
        opener.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    /** The space's guard tab lists the host's guards: a viewer who opened a guard in host A's room. */
    @Test
    public void theSpacesGuardTabListsTheHostsGuards() throws Exception {
        String[] viewer = login("13700137053");
        String uid = viewer[1];
        post("/guard/open", viewer[0], "token", viewer[0], "roomId", "100001", "type", "2");
        initApp();

        org.robolectric.android.controller.ActivityController<UserSpaceActivity> opener = openHostASpace();
        UserSpaceActivity space = opener.get();
        space.mViewPagerSpace.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment guards = space.tabAdapter.getItem(2).getChildFragmentManager().findFragmentByTag("GuardListFragment");
        androidx.recyclerview.widget.RecyclerView list = guards.getView().findViewById(com.selterel.tga.R.id.recyclerView);
        java.util.List<String> names = new java.util.ArrayList<>();
        waitFor(() -> {
            names.clear();
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(com.selterel.tga.R.id.tv_name);
                if (name != null) names.add(name.getText().toString());
            }
            return names.contains("User" + uid);
        });
        assertEquals(java.util.List.of("离线", "User" + uid), names);
        opener.pause().stop().destroy();
    }

    /** The space's replay tab lists the host's broadcast that ended. */
    @Test
    public void theSpacesReplayTabListsTheHostsEndedBroadcast() throws Exception {
        // host A ends the broadcast the stand-in starts it with
        String session = login("13800000001")[0];
        post("/v1/live/end", session, "token", session);
        initApp();

        org.robolectric.android.controller.ActivityController<UserSpaceActivity> opener = openHostASpace();
        UserSpaceActivity space = opener.get();
        com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment replays =
                (com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment) space.tabAdapter.getItem(0);
        androidx.recyclerview.widget.RecyclerView list = replays.getRecyclerView();
        String[] title = {null};
        waitFor(() -> {
            layout(list);
            android.view.View row = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(com.selterel.tga.R.id.tvPlaybackTitle);
            title[0] = row == null ? null : ((android.widget.TextView) row).getText().toString();
            return title[0] != null;
        });
        assertEquals("Morning Songs", title[0]);
        opener.pause().stop().destroy();
    }

    /** The host's own replay tab: the record pinned from its menu shows as recommended on a refresh; deleted, a refresh lists nothing. */
    @Test
    public void theHostPinsAndDeletesItsReplay() throws Exception {
        String[] hostA = login("13800000001");
        post("/v1/live/end", hostA[0], "token", hostA[0]);
        initApp();
        signIn(hostA);
        try {
            org.robolectric.android.controller.ActivityController<UserSpaceActivity> opener = openHostASpace();
            UserSpaceActivity space = opener.get();
            com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment replays =
                    (com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment) space.tabAdapter.getItem(0);
            androidx.recyclerview.widget.RecyclerView list = replays.getRecyclerView();
            android.view.View[] row = {null};
            java.util.concurrent.Callable<Boolean> shown = () -> {
                layout(list);
                row[0] = list.getChildCount() == 0 ? null : list.getChildAt(0);
                return row[0] != null && row[0].findViewById(com.selterel.tga.R.id.tvPlaybackTitle) != null;
            };
            waitFor(shown);

            row[0].findViewById(com.selterel.tga.R.id.ivPlaybackEdit).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.selterel.tga.R.id.pinTopBtn).performClick();
            // the pin's own answer first (its toast and its refresh): a late one would land after the delete's toast
            String pinned = RuntimeEnvironment.getApplication().getString(com.selterel.tga.R.string.recommend_success);
            waitFor(() -> pinned.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            replays.onRefresh();
            waitFor(() -> shown.call() && row[0].findViewById(com.selterel.tga.R.id.tvPlaybackRecommend).getVisibility() == android.view.View.VISIBLE);

            row[0].findViewById(com.selterel.tga.R.id.ivPlaybackEdit).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.selterel.tga.R.id.deleteBtn).performClick();
            com.selterel.tga.clean.userspace.playback.PlaybackAdapter rows = org.robolectric.util.ReflectionHelpers.getField(replays, "adapter");
            String deleted = RuntimeEnvironment.getApplication().getString(com.selterel.tga.R.string.delete_success);
            waitFor(() -> deleted.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            // a refresh asks the server again: the record stays gone (a marker row, which only the refresh's answer replaces)
            rows.getDataList().add(new com.selterel.basedomain.entity.clean.PlaybackEntity.PlaybackItemEntity());
            replays.onRefresh();
            waitFor(() -> rows.getDataList().isEmpty());
            opener.pause().stop().destroy();
        } finally {
            signOut();
        }
    }

    /** A viewer follows the host from its space, and the same button unfollows it again. */
    @Test
    public void theFollowButtonFollowsThenUnfollowsTheHost() throws Exception {
        initApp();
        signIn(login("13700137054"));
        try {
            org.robolectric.android.controller.ActivityController<UserSpaceActivity> opener = openHostASpace();
            android.widget.Button follow = opener.get().mFollowSubscribeBtn;
            follow.performClick();
            waitFor(() -> Integer.valueOf(1).equals(follow.getTag()));
            assertTrue(follow.isEnabled());
            follow.performClick();
            waitFor(() -> Integer.valueOf(0).equals(follow.getTag()));
            opener.pause().stop().destroy();
        } finally {
            signOut();
        }
    }
}
