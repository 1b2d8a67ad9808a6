package com.selterel.tga.clean.hometab.tabhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.hometab.tabhome.entertainment.TabEntertainmentFragment;
import com.selterel.tga.clean.hometab.tabhome.games.TabGameFragment;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotFragment;
import com.selterel.tga.clean.hometab.tabhome.sport.sporthome.TabSportFragment;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The J app starts on its home tab, which shows its five sub-tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabHomeFragmentTest extends RoomBackend {

    @Test
    public void homeTabShowsItsFiveSubTabs() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            assertEquals(MainPresenter.TAB_HOME, main.getPresenter().getCurrentTab());
            TabHomeFragment home = (TabHomeFragment) main.getPresenter().getCurrentFragment();
            ViewPager pager = home.getView().findViewById(R.id.viewpager);
            String[] titles = {"热门", "手游", "游戏", "娱乐", "体育"};
            Class<?>[] tabs = {TabHotFragment.class, TabEntertainmentFragment.class, TabGameFragment.class,
                    HotTabFragment.class, TabSportFragment.class};
            TabHomeFragmentAdapter adapter = (TabHomeFragmentAdapter) pager.getAdapter();
            assertEquals(5, adapter.getCount());
            for (int i = 0; i < titles.length; i++) {
                // the strip's tab i and the page it shows (every page is kept alive)
                View tab = adapter.getTabView(i, (ViewGroup) home.getView().findViewById(R.id.sptTitle));
                assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
                assertTrue(tabs[i].isInstance(adapter.getItem(i)));
                assertTrue(adapter.getItem(i).isAdded());
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void mobileGamesTabListsTheLiveRoomsOfTheGamesCategories() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            TabHomeFragment home = (TabHomeFragment) controller.get().getPresenter().getCurrentFragment();
            ViewPager pager = home.getView().findViewById(R.id.viewpager);
            pager.setCurrentItem(1);
            TabEntertainmentFragment games = (TabEntertainmentFragment) ((TabHomeFragmentAdapter) pager.getAdapter()).getItem(1);
            com.selterel.livecore.live.RoomJobsTest.waitFor(() -> games.adapter != null && games.adapter.getDataCount() != 0);
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < games.adapter.getDataCount(); i++) {
                com.selterel.basedomain.entity.clean.HomeStream section = (com.selterel.basedomain.entity.clean.HomeStream) games.adapter.getItem(i);
                java.util.List<String> rooms = new java.util.ArrayList<>();
                for (com.selterel.basedomain.entity.Stream stream : section.getStreams()) rooms.add(stream.getName());
                shown.add(section.getName() + " " + rooms);
            }
            assertEquals("[Mobile games [Ranked Climb]]", shown.toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void messageIconOfAUserWithAnUnreadMessageOpensTheStationMessages() throws Exception {
        String[] user = RoomBackend.login("13700137019");
        post("/a4/message/send", null, "uid", user[1], "title", "t", "content", "c");
        RoomBackend.signIn(user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            TabHomeFragment home = (TabHomeFragment) controller.get().getPresenter().getCurrentFragment();
            com.selterel.coreviews.TitleBarView titleBar = home.getView().findViewById(R.id.titleBar);
            com.selterel.livecore.live.RoomJobsTest.waitFor(() -> org.robolectric.Shadows.shadowOf(titleBar.getRight2Ctv()
                    .getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.tab_message_spot);
            titleBar.getRight2Ctv().performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            androidx.fragment.app.Fragment sheet = home.getChildFragmentManager().findFragmentByTag("MyMessageDialogFragment");
            assertTrue(sheet.getChildFragmentManager().findFragmentByTag("messages").isVisible());
        } finally {
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }
}
