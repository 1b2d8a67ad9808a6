package com.selterel.tga.clean.personal.edit.sex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.stub.backend.Main;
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
 * Editing the profile's sex: tapping the male icon saves sex 2 for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChooseSexFragmentTest {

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

    private static String gender(String session) throws Exception {
        try (Response response = http.newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/v1/profile/user").build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("userInfo").get("gender").getAsString();
        }
    }

    @Test
    public void tappingMaleSavesIt() throws Exception {
        FormBody login = new FormBody.Builder().add("mobile", "13700137004").add("token", "t").build();
        String session;
        try (Response response = http.newCall(new Request.Builder()
                .url(backend.apiUrl() + "/v1/login/mobile").post(login).build()).execute()) {
            session = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("lzid").getAsString();
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(session);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChooseSexFragment fragment = new ChooseSexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.iv_select_male.performClick();
        for (int i = 0; i < 300 && !"2".equals(gender(session)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", gender(session));
    }
}
