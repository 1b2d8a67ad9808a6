package com.selterel.lzroom.tab.parent;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.lzroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room's tab page (as the game room shows it): chat, host, rank and guard tabs, in that order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParentTabTest extends RoomBackend {

    @Test
    public void showsTheFourRoomTabs() throws Exception {
        RoomBackend.initFresco();
        com.selterel.tga.data.DataCacheManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(1);
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        final ParentTabFragment tabs = ParentTabFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        waitFor(() -> tabs.getView() != null);
        ViewPager pager = tabs.getView().findViewById(R.id.vp);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        assertEquals(Arrays.asList("聊天", "主播", "排行榜", "守护"), titles);
    }
}
