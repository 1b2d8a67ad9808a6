package com.selterel.tga.clean.userspace.relation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A host's fans list, opened as the user-space header opens it, lists who follows the host with
 * the signed-in user's follow status, and its button follows a fan back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RelationshipActivityTest {

    private static Main backend;
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static String post(String path, String session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path).post(body.build());
        if (session != null) request.header("Set-Cookie", session);
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Signs in: {session, uid}. */
    private static String[] login(String mobile) throws Exception {
        String login = post("/v1/login/mobile", null, "mobile", mobile, "token", "t");
        com.google.gson.JsonObject data = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("lzid").getAsString(), data.getAsJsonObject("userInfo").get("uid").getAsString()};
    }

    private static int status(TabRelationListFragment list, int position) {
        return ((RelationBean) list.adapter.getItem(position)).followStatus;
    }

    @Test
    public void fansListShowsFollowersAndFollowsOne() throws Exception {
        // a fan and the viewer both follow host A (user 100001); the fan follows the viewer too,
        // the viewer does not follow the fan
        String[] fan = login("13700137041");
        String[] me = login("13700137042");
        post("/v1/relation/follow", fan[0], "actionUid", "100001");
        post("/v1/relation/follow", fan[0], "actionUid", me[1]);
        post("/v1/relation/follow", me[0], "actionUid", "100001");

        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(me[0]);

        FragmentActivity header = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QtRelationshipActivity.getInstance().withTargetUid("100001").withPageType(0).start(header);
        Intent intent = shadowOf(header).getNextStartedActivity();
        RelationshipActivity activity = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();
        TabRelationListFragment list = (TabRelationListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_content_view);
        for (int i = 0; i < 300 && list.adapter.getDataCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.adapter.getDataCount());
        assertEquals(0, status(list, 0));

        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1080, 1920);
        TextView follow = list.getRecyclerView().getChildAt(0).findViewById(R.id.tvRelationAction);
        follow.performClick();
        for (int i = 0; i < 300 && status(list, 0) == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the fan follows the viewer, so the two now follow each other
        assertEquals(2, status(list, 0));
    }
}
