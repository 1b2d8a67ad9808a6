package com.selterel.tga.clean.personal;

import com.google.gson.JsonParser;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/**
 * The J screens' tests' sign-in against the backend stand-in.
 */
public final class TestSignIn {

    /** Signs [mobile] in through the stand-in's login route: the session. */
    public static String login(Main backend, String mobile) throws Exception {
        FormBody login = new FormBody.Builder().add("mobile", mobile).add("token", "t").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/v1/login/mobile").post(login).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("lzid").getAsString();
        }
    }

    /** Starts the app and stores what signing in stores: the signed-in state and [session]. */
    public static UserCache signIn(String session) {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(session);
        return userCache;
    }
}
