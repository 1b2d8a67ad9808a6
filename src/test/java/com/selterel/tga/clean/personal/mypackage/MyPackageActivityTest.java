package com.selterel.tga.clean.personal.mypackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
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
 * My package, opened the way the user-centre tab opens it, lists the guards the signed-in user
 * bought in the mall, one cell a kind with how many are held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyPackageActivityTest {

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

    @Test
    public void listsTheGuardsBoughtInTheMall() throws Exception {
        String login = post("/v1/login/mobile", null, "mobile", "13700137002", "token", "t");
        String session = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("lzid").getAsString();
        // a new user's 1000 coins buy one silver guard (1000); the gold one (3000) is refused
        post("/v1/mall/item", session, "giftId", "s1");
        post("/v1/mall/item", session, "giftId", "g1");

        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        // what signing in stores: the signed-in state and the session
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(session);

        MyPackageActivity activity = Robolectric.buildActivity(MyPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPackageActivity.class)).setup().get();
        for (int i = 0; i < 300 && activity.packageAdapter.getDataCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, activity.packageAdapter.getDataCount());
        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 1080, 1920);
        TextView title = activity.mRecyclerView.getChildAt(0).findViewById(R.id.tvPackageItemTitle);
        TextView count = activity.mRecyclerView.getChildAt(0).findViewById(R.id.tvPackageItemCount);
        assertEquals("Silver guard", title.getText().toString());
        assertEquals("x1", count.getText().toString());
    }
}
