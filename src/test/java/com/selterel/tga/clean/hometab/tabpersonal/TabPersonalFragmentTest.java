package com.selterel.tga.clean.hometab.tabpersonal;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.quicklogin.AccountView;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.myacc.MyAccountActivity;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainPresenter;
import com.selterel.tga.clean.userspace.relation.RelationshipActivity;
import com.selterel.tga.clean.userspace.relation.TabRelationListFragment;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * MainActivity's user-centre tab: a signed-in user's nickname and uid come from the backend stand-in's
 * user card, and its xcoin reaches the wallet the tab opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabPersonalFragmentTest extends RoomBackend {

    /** The tab's tap guard keeps the last tap's time across tests. */
    @org.junit.Before
    public void clicksOn() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
    }

    @Test
    public void userTabShowsTheSignedInUser() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        final UserInfoBean[] in = {null};
        new QuickLoginPresenter(new AccountView() {
            public void showPhoneError(String phone) {
            }

            public void showPasswordError(String password) {
            }

            public void showCodeSent() {
            }

            public void onLoginSuccess(UserInfoBean user) {
                in[0] = user;
            }
        }).login("13700137013", "1234");
        for (int i = 0; i < 300 && in[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String session = AccountApi.Client.getSession();
        // the phone sign-in answers no uid: the cached profile (as a signed-in user has it) carries the user's own
        String uid;
        uid = com.google.gson.JsonParser.parseString(get("/v1/profile/user", session)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("userInfo").get("uid").getAsString();
        post("/v1/profile/modifyNickname", session, "nickname", "用户中心");
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.setLogin(true, "13700137013");
        userCache.setSessionId(session);
        UserInfoBean cached = userCache.getUserInfo();
        cached.setUid(uid);
        userCache.saveUserInfo(cached);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbUserCenter).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainPresenter.TAB_USER_CENTER, main.getPresenter().getCurrentTab());

        TextView nickname = main.findViewById(R.id.tv_user_nickName);
        waitFor(() -> "用户中心".equals(String.valueOf(nickname.getText())));
        assertEquals("用户中心", nickname.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_has_login).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.tv_uid)).getText().toString().contains(uid));
        controller.pause().stop().destroy();
        userCache.clearUserInfo();
        AccountApi.Client.setSession(null);
    }

    @Test
    public void aSignedInUsersTabShowsTheShopIntro() throws Exception {
        // the flags' store is made once per process: a tab shown before (in another test) has set the intro's flag in it
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selterel.basedata.preference.PreferenceHelper.class, "instance", null);
        String[] user = RoomBackend.login("13700137015");
        RoomBackend.signIn(user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rbUserCenter).performClick();
            ShadowLooper.idleMainLooper();
            // the tab points at its shop row once its subscriptions are in and a layout pass has placed the row
            android.content.Intent[] intro = {null};
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the tab refreshes 500 ms after it shows
                RoomBackend.layout(main.getWindow().getDecorView());
                main.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
                android.content.Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null && PersonalShopIntroduceActivity.class.getName().equals(next.getComponent().getClassName())) intro[0] = next;
                return intro[0] != null;
            });
            // the screen it starts is one the app declares
            assertTrue(main.getPackageManager().queryIntentActivities(intro[0], 0).size() > 0);
            PersonalShopIntroduceActivity shop = Robolectric.buildActivity(PersonalShopIntroduceActivity.class, intro[0]).setup().get();
            shop.findViewById(R.id.ll_content).performClick();
            assertTrue(shop.isFinishing());
        } finally {
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }

    @Test
    public void gameCentreRowOpensTheGameCentrePage() throws Exception {
        RoomBackend.signIn(RoomBackend.login("13700137016"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rbUserCenter).performClick();
            ShadowLooper.idleMainLooper();
            main.findViewById(R.id.rl_game_center).performClick();
            // the last screen the tab started
            android.content.Intent next = null;
            for (android.content.Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) next = i;
            assertEquals(com.selterel.tga.activity.WebViewActivity.class.getName(), next.getComponent().getClassName());
            com.selterel.tga.activity.QtWebViewActivity.ArgsData page = com.selterel.tga.activity.QtWebViewActivity.getArgsData(next);
            assertEquals("http://m.live.example/i/topic/a2016gamecenter", page.getUrl());
            assertEquals(main.getString(R.string.user_my_user_game), page.getActivityTitle());
        } finally {
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }

    @Test
    public void theShootMenuOpenedAgainWhileItClosesStaysOpen() throws Exception {
        RoomBackend.signIn(RoomBackend.login("13700137071"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        float scale = android.animation.ValueAnimator.getDurationScale();
        // the menu's opening and closing are timed: run its animators at their own durations
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, 1f));
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rbUserCenter).performClick();
            ShadowLooper.idleMainLooper();
            View toggle = main.findViewById(R.id.menu_toggle), camera = main.findViewById(R.id.ib_open_suipai);
            waitFor(toggle::isShown); // signed in, the shoot button is the toggle menu
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the tab refreshes 500 ms after it shows
            tap(toggle); // open
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            tap(toggle); // close
            // the close runs frame by frame: the item slides back down, then shrinks
            for (int i = 0; i < 100 && camera.getTranslationY() != 0f; i++) shadowOf(Looper.getMainLooper()).runOneTask();
            tap(toggle); // open again before the close is done
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            assertTrue(camera.isShown());
            assertEquals(1f, camera.getScaleX(), 0f);
        } finally {
            org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, scale));
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }

    /** A tap on the menu's toggle, its last accepted open half a second or more before (opens nearer to it are ignored). */
    private static void tap(View toggle) {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        toggle.performClick();
    }

    @Test
    public void messageIconSpotsAnUnreadMessageAndOpensTheMessageSheetOnThePrivateChat() throws Exception {
        String[] user = RoomBackend.login("13700137018");
        post("/a4/message/send", null, "uid", user[1], "title", "t", "content", "c");
        RoomBackend.signIn(user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rbUserCenter).performClick();
            ShadowLooper.idleMainLooper();
            android.widget.ImageView icon = main.findViewById(R.id.iv_msg);
            waitFor(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.tab_personal_message_spot);
            icon.performClick();
            ShadowLooper.idleMainLooper();
            androidx.fragment.app.Fragment tab = main.getPresenter().getCurrentFragment();
            com.selterel.tga.clean.personal.message.MyMessageDialogFragment sheet = (com.selterel.tga.clean.personal.message.MyMessageDialogFragment)
                    tab.getChildFragmentManager().findFragmentByTag("MyMessageDialogFragment");
            assertTrue(sheet != null && sheet.getDialog().isShowing());
            assertTrue(sheet.getChildFragmentManager().findFragmentByTag("chat").isVisible());
            assertTrue(sheet.getChildFragmentManager().findFragmentByTag("messages").isHidden());
        } finally {
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }

    @Test
    public void myAccountRowOpensTheWalletWithTheServersXcoin() throws Exception {
        String[] host = RoomBackend.login("13700137014");
        // a viewer's gifts in the host's room: part of them is the host's xcoin
        post("/v1/gift/send", RoomBackend.login("13700137012")[0], "roomId", host[1], "giftId", "3", "num", "2");
        String xcoin = com.google.gson.JsonParser.parseString(get("/a4/exchange/info", host[0])).getAsJsonObject().get("xcoin").getAsString();
        RoomBackend.signIn(host);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rbUserCenter).performClick();
            ShadowLooper.idleMainLooper();
            TextView tabXcoin = main.findViewById(R.id.btn_xiandou);
            waitFor(() -> xcoin.equals(tabXcoin.getText().toString()));
            main.findViewById(R.id.rlMyAccount).performClick();
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            while (next != null && !MyAccountActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(main).getNextStartedActivity();
            }
            MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class, next).setup().get();
            assertEquals(xcoin, ((TextView) wallet.findViewById(R.id.xCoinCountTv)).getText().toString());
        } finally {
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }

    @Test
    public void subscriptionRowOpensTheHostsTheUserFollows() throws Exception {
        String[] user = RoomBackend.login("13700137017");
        RoomBackend.signIn(user);
        post("/v1/relation/follow", user[0], "actionUid", "100002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rbUserCenter).performClick();
            ShadowLooper.idleMainLooper();
            main.findViewById(R.id.rl_subscription).performClick();
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            while (next != null && !RelationshipActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(main).getNextStartedActivity();
            }
            RelationshipActivity list = Robolectric.buildActivity(RelationshipActivity.class, next).setup().get();
            TabRelationListFragment follows = (TabRelationListFragment) list.getSupportFragmentManager()
                    .findFragmentById(R.id.activity_content_view);
            waitFor(() -> follows.adapter.getDataCount() > 0);
            assertEquals("100002", ((com.selterel.basedomain.entity.clean.RelationBean) follows.adapter.getItem(0)).uid);
            assertEquals("我的关注", ((com.selterel.coreviews.TitleBarView) list.findViewById(R.id.titleBar)).getTitleCtv().getText().toString());
        } finally {
            controller.pause().stop().destroy();
            RoomBackend.signOut();
        }
    }
}
