package com.selterel.lzroom.tab;

import static com.selterel.livecore.live.RoomBackend.login;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.lzroom.R;
import com.selterel.lzroom.tab.distinguished.DistinguishedFragment;
import com.selterel.lzroom.tab.rank.HalfScreenRankListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The room's nobility / guard / vehicle tabs (DistinguishedFragment, a page of the live room) and its
 * contribution rank tabs, filled from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomTabsTest extends RoomBackend {

    private static final OkHttpClient http = new OkHttpClient();

    private static String post(String[] who, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", who[0]);
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        return http.newCall(new Request.Builder().url(backend.apiUrl() + path).header("Set-Cookie", who[0])
                .post(form.build()).build()).execute().body().string();
    }

    private static FragmentActivity roomScreen(String roomId) {
        RoomBackend.initFresco();
        com.selterel.tga.data.DataCacheManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(Integer.parseInt(roomId));
        room.setHostId(Integer.parseInt(roomId));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        return activity;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static RecyclerView listOf(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** Nobility tab: the nobles online head the list; guard tab: the room's guards and the online/total
     *  count; vehicle tab: the vehicles of the users in the room. */
    @Test
    public void distinguishedTabsListTheRoomsNoblesGuardsAndVehicles() throws Exception {
        String[] host = login("13800000002"), guard = login("13922220001"), noble = login("13922220002");
        post(guard, "/guard/open", "roomId", host[1], "type", "2");
        post(noble, "/noble/open", "level", "3");
        post(noble, "/vehicle/buy", "url", "http://img.example/car.png");
        post(noble, "/v1/room/join", "roomId", host[1]);

        FragmentActivity activity = roomScreen(host[1]);
        DistinguishedFragment tabs = new DistinguishedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setUserVisibleHint(true);
        ViewPager pager = tabs.getView().findViewById(R.id.vp);

        Fragment nobility = tabs.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> {
            View head = nobility.getView().findViewById(R.id.firstText);
            return head != null && ((TextView) head).getText().toString().equals("User" + noble[1]);
        });
        TextView second = nobility.getView().findViewById(R.id.secondText);
        assertEquals("虚位以待", second.getText().toString());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment guards = tabs.getChildFragmentManager().getFragments().get(1).getChildFragmentManager().findFragmentByTag("GuardListFragment");
        waitFor(() -> names(listOf(guards)).size() == 2);
        assertEquals(List.of("离线", "User" + guard[1]), names(listOf(guards)));
        TextView count = tabs.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.tvCount);
        assertEquals("0/1", count.getText().toString());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment vehicles = tabs.getChildFragmentManager().getFragments().get(2).getChildFragmentManager().findFragmentByTag("VehicleListFragment");
        waitFor(() -> names(listOf(vehicles)).size() == 1);
        assertEquals(List.of("User" + noble[1]), names(listOf(vehicles)));
    }

    /** A room pager shows the tabs as its current page before adding them: the nobility list loads all the same. */
    @Test
    public void tabsShownBeforeTheyAreAddedLoadTheNobilityList() throws Exception {
        String[] host = login("13800000004"), noble = login("13922220005");
        post(noble, "/noble/open", "level", "3");
        post(noble, "/v1/room/join", "roomId", host[1]);

        FragmentActivity activity = roomScreen(host[1]);
        DistinguishedFragment tabs = new DistinguishedFragment();
        tabs.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment nobility = tabs.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> {
            View head = nobility.getView().findViewById(R.id.firstText);
            return head != null && ((TextView) head).getText().toString().equals("User" + noble[1]);
        });
    }

    /** Rank tab: the day's givers to the host, largest first. */
    @Test
    public void rankTabListsTheDaysGiversLargestFirst() throws Exception {
        String[] host = login("13800000003"), small = login("13922220003"), big = login("13922220004");
        post(small, "/item/send", "roomId", host[1], "itemType", "Heart", "number", "1");
        post(big, "/item/send", "roomId", host[1], "itemType", "Heart", "number", "5");

        FragmentActivity activity = roomScreen(host[1]);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HalfScreenRankListFragment.Companion.newInstance(host[1])).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        HalfScreenRankListFragment ranks = (HalfScreenRankListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Fragment day = ranks.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> names(listOf(day)).size() == 2);
        assertEquals(List.of("User" + big[1], "User" + small[1]), names(listOf(day)));
    }
}
