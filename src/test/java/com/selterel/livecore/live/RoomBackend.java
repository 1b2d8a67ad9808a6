package com.selterel.livecore.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.stub.backend.Main;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The room tests' shared setup: the backend stand-in, sign-in through its login, and the image
 * loader and user cache as the app starts them.
 */
public final class RoomBackend {

    private static Main backend;
    private static final OkHttpClient http = new OkHttpClient();

    public static Main start() throws Exception {
        backend = Main.start(0).pointApp();
        resetApi();
        return backend;
    }

    public static void stop() throws Exception {
        backend.stop();
        resetApi();
    }

    /** The room services' Retrofit is made once per process, at the address of its first caller; the a4 host is read once too. */
    private static void resetApi() throws Exception {
        java.lang.reflect.Field made = ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null);
        com.selterel.basedata.net.http.api.ApiUrls.HostPrefix.a4Prefix = com.selterel.basedata.net.http.api.ApiUrls.baseUrl("a4");
    }

    /** Signs in through the stand-in's login: {token, uid}. */
    public static String[] login(String mobile) throws Exception {
        String body = http.newCall(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", mobile).add("token", "1").build()).build()).execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("lzid").getAsString(), data.getAsJsonObject("userInfo").get("uid").getAsString()};
    }

    public static void initFresco() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    /** Makes [user] ({token, uid}) the app's signed-in user. */
    public static void signIn(String[] user) {
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        cache.getUserInfo(); // the cache keeps the signed-in state on its user bean: load it first
        cache.setLogin(true, user[1]);
        cache.setSessionId(user[0]);
        cache.getUserInfo().setUid(user[1]);
    }
}
