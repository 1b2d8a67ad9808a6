package com.selterel.tga.clean.fanslist;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The fans list dialogs, opened with their launch arguments (room, rank type): the tab shown lists who gave
 * the room's host the most, and the other tab loads its list when it is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FansListFragmentTest extends RoomBackend {

    @After
    public void resetBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void dayTabListsTheGiversAndTheWeekTabLoadsWhenPicked() throws Exception {
        String[] giver = giveAndLogIn();
        Bundle args = new Bundle();
        args.putInt("roomId", 100002);
        args.putInt("rankType", 0);
        args.putInt("roomType", 0);
        FansListFragment dialog = new FansListFragment();
        ViewPager pager = show(dialog, args);
        assertGiver(pager, 0, giver[1]);
        pager.setCurrentItem(1);
        assertGiver(pager, 1, giver[1]);
    }

    @Test
    public void roomDialogListsTheWeeksGiversFirst() throws Exception {
        String[] giver = giveAndLogIn();
        Bundle args = new Bundle();
        args.putInt("roomId", 100002);
        ViewPager pager = show(new FanListRoomFragment(), args);
        assertGiver(pager, 0, giver[1]);
    }

    private String[] giveAndLogIn() throws Exception {
        String[] giver = RoomBackend.login("13922236001");
        post("/v1/gift/send", giver[0], "roomId", "100002", "giftId", "3", "num", "1");
        RoomBackend.initFresco();
        App.getInstance().init();
        return giver;
    }

    private ViewPager show(DialogFragment dialog, Bundle args) {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.setArguments(args);
        dialog.show(room.getSupportFragmentManager(), "fans");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView().findViewById(com.selterel.tga.R.id.vpContent);
    }

    private static void assertGiver(ViewPager pager, int index, String giverId) throws Exception {
        TabContributeListFragment tab = (TabContributeListFragment) ((FansListPageAdapter) pager.getAdapter()).getItem(index);
        View root = pager.getRootView();
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return tab.adapter != null && tab.adapter.getDataCount() == 1;
        });
        assertEquals(giverId, ((RankItem) tab.adapter.getItem(0)).getUserId());
    }
}
