package com.selterel.livecore.live;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The J tests' shared setup: the backend stand-in (the a4 host given back as found; a test class that
 * extends this one runs on it), calls to it and sign-in through its login, the image loader, user cache
 * and app as the app starts them, a screen, and a room player that notes what it is asked.
 */
public class RoomBackend {

    /** The stand-in of a test class that extends this one: started before its tests, stopped after them. */
    protected static Main backend;
    private static final OkHttpClient http = new OkHttpClient();
    private static String a4Found;

    public static Main start() throws Exception {
        a4Found = ApiUrls.HostPrefix.a4Prefix;
        backend = Main.start(0).pointApp();
        resetApi();
        return backend;
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        stop();
    }

    /** Each test starts with taps on: a ButterKnife click re-enables them on a later main-loop turn, which a finished test drops; the tap guards keep the last tap's time; the network receiver counts as unregistered. */
    @Before
    public void tapsOn() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        // the network receiver is one per process: one left registered on an earlier test's application can't be unregistered
        ReflectionHelpers.setField(cn.calvavel.player.util.NetReceiver.getInstance(), "registered", false);
    }

    public static void stop() throws Exception {
        backend.stop();
        // timers the class's screens left running on Rx's pools would go on calling the next class's stand-in, as whoever
        // is signed in then: the pools start afresh
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown();
        io.reactivex.rxjava3.schedulers.Schedulers.start();
        resetApi();
        ApiUrls.HostPrefix.a4Prefix = a4Found; // a process-wide setting: given back as found
        // the players' activity stack is one per process: the next app registers a fresh one
        ReflectionHelpers.setStaticField(com.selterel.playproxy.lifecycle.PlayerLifecycle.class, "playerLifecycle", null);
        ReflectionHelpers.setField(com.selterel.playproxy.LzPlayerInit.getInstance(), "isBuild", false); // and hands it its player pages
        // the app's open screens are one list per process: a main screen a test left open made the next splash close at once
        ReflectionHelpers.<List<?>>getStaticField(com.selterel.tga.tracker.ActivityTracker.class, "activities").clear();
        // the signed-in user is one per process too: the next test class starts signed out
        if (ReflectionHelpers.getStaticField(DataCacheManager.class, "instance") != null) signOut();
    }

    /** The room services' Retrofit is made once per process, at the address of its first caller; the a4 host is read once too. */
    protected static void resetApi() throws Exception {
        java.lang.reflect.Field made = ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        // under the lock getInstance makes it under: a screen an earlier test class left polling may be making one with the
        // old address right now, and would set it after an unlocked reset
        synchronized (ApiProvider.class) {
            made.set(null, null);
        }
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
    }

    /** Signs in through the stand-in's login: {token, uid}. */
    public static String[] login(String mobile) throws Exception {
        String body = http.newCall(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", mobile).add("token", "1").build()).build()).execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("lzid").getAsString(), data.getAsJsonObject("userInfo").get("uid").getAsString()};
    }

    /** Posts [form] (name, value, ...) to the stand-in's [path], with the [session] cookie if one is given: the answer. */
    public static String post(String path, String session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path).post(body.build());
        if (session != null) request.header("Set-Cookie", session);
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Reads the stand-in's [path] with the [session] cookie if one is given: the answer. */
    public static String get(String path, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path);
        if (session != null) request.header("Set-Cookie", session);
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The J app's deferred start, as the splash runs it; clicks on (a ButterKnife click re-enables them on a later main-loop turn, which a finished test drops). */
    public static void initApp() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
    }

    /** A started [type] showing an empty FrameLayout, which it returns (its context is the activity). */
    public static FrameLayout screen(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        return root;
    }

    /** Puts the device on [type] (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE on LTE): Robolectric starts on mobile data, where the app's player asks for a flow card first. */
    public static void network(int type) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, type, android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** Measures and lays [view] out on a 1080x1920 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A room player that notes each call in [calls] ("name" or "name:first argument", a room by its id); its screen mode is [screenMode]. */
    public static LiveMediaController player(int screenMode, List<String> calls) {
        return (LiveMediaController) Proxy.newProxyInstance(LiveMediaController.class.getClassLoader(),
                new Class<?>[]{LiveMediaController.class}, (proxy, method, args) -> {
                    Object arg = args == null ? null : args[0] instanceof RoomIdEntity ? ((RoomIdEntity) args[0]).getRoomId() : args[0];
                    calls.add(method.getName() + (args == null ? "" : ":" + arg));
                    return method.getName().equals("getScreenMode") ? screenMode : null;
                });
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

    /** Signs [session] in as signing in stores it (the signed-in state and the session): the user cache. */
    public static UserCache signIn(String session) {
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        cache.getUserInfo(); // the cache keeps the signed-in state on its user bean: load it first
        cache.setLogin(true, "");
        cache.setSessionId(session);
        return cache;
    }

    /** The pay screens' start: the app on a fresh user cache of this test's application, which holds [user] ({session, uid}) signed in. */
    public static UserCache payIn(String[] user) {
        ReflectionHelpers.setStaticField(DataCacheManager.class, "instance", null);
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        initApp();
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean bean = new UserInfoBean();
        bean.setUid(user[1]);
        cache.getUserInfo();
        cache.setLogin(true, "");
        cache.saveUserInfo(bean);
        if (user[0] != null) cache.setSessionId(user[0]);
        return cache;
    }

    /** Leaves the next test signed out, on a fresh bus, with clicks on (a ButterKnife click re-enables them on a later main-loop turn, which a finished test drops). */
    public static void signOut() {
        UserCache signedIn = DataCacheManager.getInstance().getUserCache();
        signedIn.setLogin(false, "");
        signedIn.clearUserInfo();
        signedIn.getUserInfo();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
