package com.selterel.tga.clean.hometab.suipai;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.utils.QuickStartAction;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A link to the suipai list (hrefType 10, as MainActivity hands a link on to QuickStartAction) opens the
 * list, which shows the stand-in's live rooms; a room tapped there opens in the show room with the
 * room, its snapshot and its stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuiPaiListActivityTest extends RoomBackend {

    private static final String ROOM = "100001"; // the stand-in's first live host
    private ActivityController<SuiPaiListActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        EventBus.clearCaches();
    }

    @Test
    public void aSuipaiLinkListsTheLiveRoomsAndATapOpensTheShowRoom() throws Exception {
        initFresco();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickStartAction.doQuickClick(home, 10, "suipai", "");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SuiPaiListActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(SuiPaiListActivity.class, opened).setup();
        final SuiPaiListActivity list = controller.get();
        waitFor(() -> list.adapter.getDataCount() > 0);
        List<SuipaiStream> rooms = list.adapter.getDatas();
        int at = 0;
        while (!ROOM.equals(rooms.get(at).getRoom().getId())) at++;
        list.onItemClick(null, at);

        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(com.selviren.liveroom.room.activity.LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(Integer.parseInt(ROOM), room.getIntExtra("roomId", 0));
        assertEquals(rooms.get(at).getSnapshot(), room.getStringExtra("videoCover"));
        assertEquals(rooms.get(at).getRoom().getStream_id(), room.getStringExtra("streamId"));
    }
}
