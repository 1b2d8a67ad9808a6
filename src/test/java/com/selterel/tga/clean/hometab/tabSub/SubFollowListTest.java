package com.selterel.tga.clean.hometab.tabSub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainPresenter;
import com.selterel.tga.clean.userspace.relation.RelationshipActivity;
import com.selterel.tga.clean.userspace.relation.TabRelationListFragment;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.coreviews.TitleBarView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sub tab's "more" footer, tapped by a signed-in user, opens the list of every host the user
 * follows (the user's follow list, RelationshipActivity); it used to name the older
 * MySubscribeActivity, which is not in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubFollowListTest {

    private static Main backend;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        DataCacheManager.getInstance().getUserCache().clearUserInfo();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void footerOpensTheHostsTheUserFollows() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // signed in as the app keeps a user: session and uid in the cache
        OkHttpClient http = new OkHttpClient();
        String login;
        try (Response r = http.newCall(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", "13700137051").add("token", "t").build()).build()).execute()) {
            login = r.body().string();
        }
        JsonObject data = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
        String session = data.get("lzid").getAsString();
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean me = cache.getUserInfo();
        me.uid = data.getAsJsonObject("userInfo").get("uid").getAsString();
        cache.updateUserInfo(me);
        cache.setLogin(true, "");
        cache.setSessionId(session);
        // the user follows host 100001
        http.newCall(new Request.Builder().url(backend.apiUrl() + "/v1/relation/follow").header("Set-Cookie", session)
                .post(new FormBody.Builder().add("actionUid", "100001").build()).build()).execute().close();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbGame).performClick();
        ShadowLooper.idleMainLooper();
        TabSubFragment sub = (TabSubFragment) main.getPresenter().getFragments().get(MainPresenter.TAB_SUB);
        sub.onFootMoreClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RelationshipActivity.class.getName(), intent.getComponent().getClassName());
        RelationshipActivity list = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();
        TabRelationListFragment follows = (TabRelationListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.activity_content_view);
        for (int i = 0; i < 300 && follows.adapter.getDataCount() == 0; i++) idle();
        assertEquals(1, follows.adapter.getDataCount());
        assertEquals("100001", ((RelationBean) follows.adapter.getItem(0)).uid);
        assertEquals("我的关注", ((TitleBarView) list.findViewById(R.id.titleBar)).getTitleCtv().getText().toString());
    }
}
