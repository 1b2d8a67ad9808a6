package com.selterel.tga.clean.hometab;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.coreviews.CommonContainer;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.hometab.tabdiscover.TabDiscoverHomeFragment;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.lbs.LbsTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.newest.NewTabFragment;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainPresenter;
import com.selterel.tga.view.banner.ConvenientBanner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs, opened from the bottom bar, showing the lists the backend stand-in
 * serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabContentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        RoomBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        RoomBackend.stop();
    }

    @Before
    public void setUp() {
        // the hosts are read once per class loader: point them again in case an earlier test read them
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        // clicks on: a ButterKnife click re-enables them on a later main-loop turn, which an earlier finished test drops
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The main screen; its home tab builds the app's list repository on the address set now. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** The titles a list shows once its page has come in. */
    private static List<String> shownTitles(MvpListFragment<?, ?, ?> list) throws Exception {
        waitFor(() -> list.adapter.getDataCount() != 0);
        List<String> titles = new ArrayList<>();
        for (Object item : list.adapter.getDatas()) {
            titles.add(((SuipaiStream) item).getRoom().getTitle());
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    @Test
    public void discoverTabShowsNearbyHotAndNewestStreams() throws Exception {
        start();
        main.findViewById(R.id.rbSuipai).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainPresenter.TAB_DISCOVER, main.getPresenter().getCurrentTab());
        Fragment discover = main.getPresenter().getCurrentFragment();
        assertTrue(discover instanceof TabDiscoverHomeFragment);

        HotTabFragment hotTab = child(discover, HotTabFragment.class);
        List<String> hot = shownTitles(hotTab);
        assertEquals(3, hot.size());
        assertTrue(hot.containsAll(List.of("Morning Songs", "Late Talk", "Ranked Climb")));
        // its head shows the banners that came with the first page
        ConvenientBanner<?> banner = null;
        for (int i = 0; i < 300 && (banner == null || banner.getData().isEmpty()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            banner = hotTab.getView().findViewById(R.id.cbBanner);
        }
        assertEquals(3, banner.getData().size());

        // the nearby and newest lists load two seconds after they are set up
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, shownTitles(child(discover, NewTabFragment.class)).size());
        assertEquals(3, shownTitles(child(discover, LbsTabFragment.class)).size());
    }

    @Test
    public void discoverListWhoseServerIsDownShowsTheErrorView() throws Exception {
        Main gone = Main.start(0);
        ApiUrls.HostPrefix.a4Prefix = gone.apiUrl() + "/a4/";
        gone.stop();
        // the screen starts now, so the list's repository is built on the address of the stopped server
        start();

        main.findViewById(R.id.rbSuipai).performClick();
        ShadowLooper.idleMainLooper();
        HotTabFragment hot = child(main.getPresenter().getCurrentFragment(), HotTabFragment.class);
        CommonContainer container = hot.getView().findViewById(R.id.viewContainer);
        waitFor(() -> container.getCurrentStatus() == CommonContainer.Status.ERROR);
        assertEquals(CommonContainer.Status.ERROR, container.getCurrentStatus());
        assertEquals(0, hot.adapter.getDataCount());
    }
}
