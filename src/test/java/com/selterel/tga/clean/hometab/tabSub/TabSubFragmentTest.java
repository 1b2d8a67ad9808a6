package com.selterel.tga.clean.hometab.tabSub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.os.Looper;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.quicklogin.AccountView;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainPresenter;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub tab, opened from the main screen's bottom bar by a signed-in user: the live rooms of the
 * hosts the user follows (as the stand-in keeps them), the other live rooms below; a host followed
 * from below moves up on the next refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabSubFragmentTest extends RoomBackend {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        DataCacheManager.getInstance().getUserCache().clearUserInfo();
    }

    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> names(List<Stream> streams) {
        List<String> names = new ArrayList<>();
        for (Stream s : streams) names.add(s.getName());
        return names;
    }

    /** Signs in through the app's phone sign-in and keeps the session as the signed-in user. */
    private void signIn() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        final boolean[] in = {false};
        new QuickLoginPresenter(new AccountView() {
            public void showPhoneError(String phone) {
            }

            public void showPasswordError(String password) {
            }

            public void showCodeSent() {
            }

            public void onLoginSuccess(UserInfoBean user) {
                in[0] = true;
            }
        }).login("13700137001", "1234");
        for (int i = 0; i < 300 && !in[0]; i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        // the cache keeps the signed-in state on its user bean, which it loads on first read
        cache.getUserInfo();
        cache.setLogin(true, "13700137001");
        cache.setSessionId(AccountApi.Client.getSession());
    }

    @Test
    public void subTabShowsFollowedHostsRoomsAndAHostFollowedBelowMovesUp() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbGame).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainPresenter.TAB_SUB, main.getPresenter().getCurrentTab());
        TabSubFragment sub = (TabSubFragment) main.getPresenter().getFragments().get(MainPresenter.TAB_SUB);
        StreamAdapter foot = footView(sub).quickAdapter;
        for (int i = 0; i < 500 && foot.getDataCount() == 0; i++) idle(10);

        // nobody followed yet: every live room is below
        assertEquals(0, sub.adapter.getDataCount());
        assertEquals(3, foot.getDataCount());
        int lateTalk = names(foot.getDataList()).indexOf("Late Talk");
        assertTrue(lateTalk >= 0);

        // follow its host from its row
        sub.onStreamPrepared(lateTalk, foot.getItem(lateTalk).getRoom().getId(), 0, null);
        idle(500);
        sub.onRefresh();
        for (int i = 0; i < 500 && sub.adapter.getDataCount() == 0; i++) idle(10);
        assertEquals(List.of("Late Talk"), names(sub.adapter.getDataList()));
        assertEquals(2, foot.getDataCount());
        assertTrue(!names(foot.getDataList()).contains("Late Talk"));
    }

    private static TabSubFootView footView(TabSubFragment sub) {
        return ReflectionHelpers.getField(sub, "footView");
    }

    /** The lower list's first row, laid out (the foot sits in the upper list, unlaid here). */
    private static android.view.View firstRow(TabSubFootView footView) {
        RoomBackend.layout(footView);
        return footView.quickAdapter.getLayoutManager().findViewByPosition(1);
    }

    @Test
    public void aHostFollowedBelowKeepsItsFollowedButtonWhenItsRowIsDrawnAgain() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbGame).performClick();
        ShadowLooper.idleMainLooper();
        TabSubFragment sub = (TabSubFragment) main.getPresenter().getFragments().get(MainPresenter.TAB_SUB);
        TabSubFootView footView = footView(sub);
        StreamAdapter foot = footView.quickAdapter;
        for (int i = 0; i < 500 && foot.getDataCount() == 0; i++) idle(10);
        RoomBackend.layout(footView);

        sub.onStreamPrepared(0, foot.getItem(0).getRoom().getId(), 0, null);
        idle(500);
        foot.refreshItem(1);
        android.widget.Button follow = firstRow(footView).findViewById(R.id.btnSubState);
        assertEquals("已关注", follow.getText().toString());
        assertTrue(!follow.isEnabled());
    }

    @Test
    public void subTabWhoseServerIsDownShowsTheErrorView() throws Exception {
        Main gone = Main.start(0);
        ApiUrls.HostPrefix.a4Prefix = gone.apiUrl() + "/a4/";
        gone.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbGame).performClick();
        ShadowLooper.idleMainLooper();
        TabSubFragment sub = (TabSubFragment) main.getPresenter().getFragments().get(MainPresenter.TAB_SUB);
        CommonContainer container = sub.getView().findViewById(R.id.viewContainer);
        for (int i = 0; i < 500 && container.getCurrentStatus() != CommonContainer.Status.ERROR; i++) idle(10);
        assertEquals(CommonContainer.Status.ERROR, container.getCurrentStatus());
        assertEquals(0, sub.adapter.getDataCount());
    }
}
