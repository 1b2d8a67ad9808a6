package com.selterel.tga.clean.fanslist.sharelist;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.ShareItem;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The share ranking tab, opened with its launch argument (the room): it lists who shared the room through
 * the room's share sheet, most shares first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabShareListFragmentTest extends RoomBackend {

    @Test
    public void listsTheRoomsSharersMostSharesFirst() throws Exception {
        String[] once = RoomBackend.login("13922236001");
        String[] twice = RoomBackend.login("13922236002");
        post("/a4/room/share", once[0], "roomId", "100002");
        post("/a4/room/share", twice[0], "roomId", "100002");
        post("/a4/room/inviteShare", twice[0], "roomId", "100002");

        RoomBackend.initFresco();
        App.getInstance().init();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabShareListFragment tab = new TabShareListFragment();
        Bundle args = new Bundle();
        args.putSerializable(TabShareListFragment.class.getCanonicalName(), new QtTabShareListFragment.ArgsData().setRoomId(100002));
        tab.setArguments(args);
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = room.getWindow().getDecorView();
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return tab.adapter != null && tab.adapter.getDataCount() == 2;
        });
        ShareItem.RanksBean first = (ShareItem.RanksBean) tab.adapter.getItem(0);
        assertEquals(twice[1], first.getUserId());
        assertEquals(2, first.getCount());
        assertEquals(once[1], ((ShareItem.RanksBean) tab.adapter.getItem(1)).getUserId());
    }
}
