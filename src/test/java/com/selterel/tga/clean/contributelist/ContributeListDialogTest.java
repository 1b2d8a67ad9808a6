package com.selterel.tga.clean.contributelist;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;
import com.selterel.tga.clean.contributelist.weekstar.WeekStarAdapter;
import com.selterel.tga.clean.contributelist.weekstar.WeekStarTabFragment;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.tga.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


/**
 * The watching room's rank panel, opened as the room's contribution bar opens it
 * (ContributeListDialog for the room and its host): its session tab lists who gave the host the most today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContributeListDialogTest extends RoomBackend {

    @After
    public void resetBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static void sendGift(String[] user, String giftId) throws Exception {
        post("/v1/gift/send", user[0], "roomId", "100001", "giftId", giftId, "num", "1");
    }

    @Test
    public void listsTheRoomsGiversOfTheSession() throws Exception {
        // in host A's room (user 100001): one viewer gives a heart (10), another a rocket (500)
        String[] small = RoomBackend.login("13922231001"), big = RoomBackend.login("13922231002");
        sendGift(small, "2");
        sendGift(big, "3");

        RoomBackend.initFresco();
        App.getInstance().init();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContributeListDialog.newInstance(100001, "100001").show(room.getSupportFragmentManager(), "LiveAct");
        shadowOf(Looper.getMainLooper()).idle();

        RankTabFragment panel = (RankTabFragment) find(room.getSupportFragmentManager().getFragments(), RankTabFragment.class);
        // the panel builds its tabs once the host's card is in; a layout pass lets the pager add its pages
        View root = panel.getView();
        TabContributeListFragment[] session = new TabContributeListFragment[1];
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 960);
            session[0] = (TabContributeListFragment) find(panel.getChildFragmentManager().getFragments(), TabContributeListFragment.class);
            return session[0] != null && session[0].adapter.getDataCount() == 2;
        });
        assertEquals(500, ((RankItem) session[0].adapter.getItem(0)).getCount());
        assertEquals(RoomBackend.login("13922231002")[1], ((RankItem) session[0].adapter.getItem(0)).getUserId());
        assertEquals(10, ((RankItem) session[0].adapter.getItem(1)).getCount());
    }

    @Test
    public void weekStarTabShowsTheRoomsPlaceAmongThisWeeksRooms() throws Exception {
        // this week host C's room (100003) gets a rocket and two hearts (520), host B's (100002) a rocket and three (530)
        String[] c = RoomBackend.login("13922231003"), b = RoomBackend.login("13922231004");
        for (String gift : new String[]{"3", "2", "2"}) post("/v1/gift/send", c[0], "roomId", "100003", "giftId", gift, "num", "1");
        for (String gift : new String[]{"3", "2", "2", "2"}) post("/v1/gift/send", b[0], "roomId", "100002", "giftId", gift, "num", "1");

        RoomBackend.initFresco();
        App.getInstance().init();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContributeListDialog.newInstance(100003, "100003").show(room.getSupportFragmentManager(), "LiveAct");
        shadowOf(Looper.getMainLooper()).idle();
        RankTabFragment panel = (RankTabFragment) find(room.getSupportFragmentManager().getFragments(), RankTabFragment.class);
        View root = panel.getView();
        WeekStarTabFragment[] stars = new WeekStarTabFragment[1];
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 960);
            stars[0] = (WeekStarTabFragment) find(panel.getChildFragmentManager().getFragments(), WeekStarTabFragment.class);
            return stars[0] != null && stars[0].getView() != null;
        });
        // the last tab is the week star's
        androidx.viewpager.widget.ViewPager pager = root.findViewById(R.id.vp);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        androidx.recyclerview.widget.RecyclerView list = stars[0].getView().findViewById(R.id.rlv_current_stars);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        WeekStarBean star = ((WeekStarAdapter) list.getAdapter()).getDataList().get(0);
        assertEquals(2, star.getRank());
        assertEquals(3, star.getCount());
    }

    @Test
    public void aRoomSwitchShowsTheNewRoomsGivers() throws Exception {
        String[] viewer = RoomBackend.login("13922231005");
        post("/v1/gift/send", viewer[0], "roomId", "100002", "giftId", "3", "num", "2");

        RoomBackend.initFresco();
        App.getInstance().init();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContributeListDialog.newInstance(100001, "100001").show(room.getSupportFragmentManager(), "LiveAct");
        shadowOf(Looper.getMainLooper()).idle();
        RankTabFragment panel = (RankTabFragment) find(room.getSupportFragmentManager().getFragments(), RankTabFragment.class);
        View root = panel.getView();
        waitFor(() -> find(panel.getChildFragmentManager().getFragments(), TabContributeListFragment.class) != null);

        // the viewer moves on to host B's room (100002): the room's switch, then its info
        EventBus.getDefault().post(new SwitchLiveRoomEvent());
        BaseRoomInfo base = new BaseRoomInfo();
        base.setId(100002);
        base.setUserId("100002");
        LiveRoomInfo info = new LiveRoomInfo();
        info.setBaseRoomInfo(base);
        EventBus.getDefault().post(info);
        waitFor(() -> givenMost(panel, root, 100002) != null);
        assertEquals(RoomBackend.login("13922231005")[1], givenMost(panel, root, 100002).getUserId());
    }

    /** The top giver on the panel's shown session tab when it lists roomId's, else null. */
    private static RankItem givenMost(RankTabFragment panel, View root, int roomId) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 960);
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (f instanceof TabContributeListFragment && !f.isDetached() && (int) ReflectionHelpers.getField(f, "contributeType") == 0
                    && (int) ReflectionHelpers.getField(f, "roomId") == roomId && ((TabContributeListFragment) f).adapter.getDataCount() > 0) {
                return (RankItem) ((TabContributeListFragment) f).adapter.getItem(0);
            }
        }
        return null;
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
