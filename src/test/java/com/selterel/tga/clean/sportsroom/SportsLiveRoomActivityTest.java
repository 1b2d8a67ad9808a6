package com.selterel.tga.clean.sportsroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.sportsroom.popularityranking.SportRankFragment;
import com.selterel.tga.clean.sportsroom.view.SportSupportTeamDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sports room of the stand-in's first match (host room 100001, Red Lions vs Blue Hawks), opened
 * with its launch arguments: it plays the room's stream, asks a viewer who supports no club yet to
 * pick one, is told the club's name, and the pick reaches the stand-in and the chat tab's team picker, whose popularity rank
 * lists the viewer; in the second club's room (100002) the rank lists that club's supporters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SportsLiveRoomActivityTest extends RoomBackend {

    private static final int ROOM = 100001, CLUB_B_ROOM = 100002;
    private ActivityController<SportsLiveRoomActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(com.selterel.playproxy.proxy.DefPlayerProxyFactory.class);
        EventBus.clearCaches();
    }

    @Test
    public void roomPlaysAndTheViewerSupportsAClub() throws Exception {
        String[] user = login("13900000051");
        final SportsLiveRoomActivity room = open(ROOM, user, R.id.tv_first);
        // the stand-in records the support; the chat tab's team picker marks club A
        SportsChatListFragment chat = (SportsChatListFragment) room.getChatListFragment();
        assertEquals("Red Lions", ((SportsRoomBaseCallback) ReflectionHelpers.getField(room, "roomCallback")).getSupportClub().getClubName());
        View picker = chat.getView().findViewById(R.id.teampickerview);
        assertTrue(picker != null && picker.findViewById(R.id.iv_rank_red).getVisibility() == View.VISIBLE);

        // the picker's title opens the match's popularity rank: the supporter is listed with club A
        picker.findViewById(R.id.tv_title).performClick();
        waitFor(() -> rank(room) != null && rank(room).adapter != null && rank(room).adapter.getDataCount() > 0);
        assertEquals(user[1], ((RankItem) rank(room).adapter.getItem(0)).getUserId());
    }

    @Test
    public void aViewerWhoPicksAClubIsToldTheClubsName() throws Exception {
        open(ROOM, login("13900000053"), R.id.tv_first);
        View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals("您已成功支持Red Lions", ((android.widget.TextView) toast).getText().toString());
    }

    @Test
    public void aSupporterOfTheSecondClubIsListedInTheRankOfThatClubsRoom() throws Exception {
        String[] user = login("13900000052");
        SportsLiveRoomActivity room = open(CLUB_B_ROOM, user, R.id.tv_second);
        // the team picker's title opens the rank for the room
        ((SportsChatListFragment) room.getChatListFragment()).getView().findViewById(R.id.teampickerview)
                .findViewById(R.id.tv_title).performClick();
        waitFor(() -> rank(room) != null && rank(room).adapter != null && rank(room).adapter.getDataCount() > 0);
        assertEquals(user[1], ((RankItem) rank(room).adapter.getItem(0)).getUserId());
    }

    @Test
    public void theRankClosedWithTheBackKeyLeavesTheRoom() throws Exception {
        SportsLiveRoomActivity room = open(ROOM, login("13900000054"), R.id.tv_first);
        ((SportsChatListFragment) room.getChatListFragment()).getView().findViewById(R.id.teampickerview)
                .findViewById(R.id.tv_title).performClick();
        waitFor(() -> rank(room) != null);
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rankdialog")).getDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("rankdialog"));
    }

    /** The sports room [roomId] opened for [user], its stream playing, once the user picked the club of [club] (tv_first:
     *  club A) in the dialog that asks a viewer who supports none, and the stand-in has it. */
    private SportsLiveRoomActivity open(int roomId, String[] user, int club) throws Exception {
        initFresco();
        signIn(user);
        network(android.net.ConnectivityManager.TYPE_WIFI);
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(com.selterel.playproxy.LzPlayerTest.TypedProxy.class);

        Intent intent = QtSportsLiveRoomActivity.builder().withRoomId(roomId).createIntent(RuntimeEnvironment.getApplication())
                .putExtra("roomId", roomId);
        controller = Robolectric.buildActivity(SportsLiveRoomActivity.class, intent).setup();
        final SportsLiveRoomActivity room = controller.get();
        waitFor(() -> ReflectionHelpers.getField(room, "liveRoomInfo") != null);
        // the stream plays on the stand-in
        waitFor(() -> room.getLivePlayer() != null && room.getLivePlayer().isReady());

        // a viewer who supports no club of the match is asked to pick one
        waitFor(() -> supportDialog(room) != null && supportDialog(room).getView() != null);
        // the dialog's clicks go through ButterKnife's debounce, which an earlier test's click may have left off
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        supportDialog(room).getView().findViewById(club).performClick();
        waitFor(() -> get("/a4/sport/poprank?roomId=" + roomId, user[0]).contains(user[1]));
        waitFor(() -> ReflectionHelpers.getField(room, "roomCallback") != null
                && ((SportsRoomBaseCallback) ReflectionHelpers.getField(room, "roomCallback")).getSupportClub() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return room;
    }

    /** The popularity rank's list page (a list page: its adapter holds the rows shown). */
    @SuppressWarnings("rawtypes")
    private static MvpListFragment rank(SportsLiveRoomActivity room) {
        Fragment dialog = room.getSupportFragmentManager().findFragmentByTag("rankdialog");
        return dialog == null || !dialog.isAdded() ? null
                : (SportRankFragment) dialog.getChildFragmentManager().findFragmentByTag("rankdialog");
    }

    private static SportSupportTeamDialogFragment supportDialog(SportsLiveRoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportSupportTeamDialogFragment) return (SportSupportTeamDialogFragment) f;
        }
        return null;
    }
}
