package com.selterel.tga.clean.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.lifecycle.PlayerLifecycle;
import com.selterel.react.app.ReactLogic;
import com.selterel.tga.clean.app.multidex.MultiDexApplication;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.dagger.component.DaggerAppComponent;
import com.selterel.tga.clean.player.LzPlayerProxyFactory;
import com.selterel.tga.clean.sdk.LzSDKInit;
import com.selterel.tga.data.DataCacheManager;

/**
 * The application. MdApplication starts caches, network, router and the modules in the main
 * process; the heavier set-up (image pipeline, dependency graph) waits for init(), which the
 * splash calls after its first frame and any dagger screen calls if it opens first.
 */
public class App extends MultiDexApplication implements ReactApplication {

    private static App instance;

    private volatile AppComponent appComponent;

    /** Activities started and not yet stopped: above 0, the app is in the foreground. */
    private int startedActivities;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // the app's players, picked by the stream's player type (see PlayerConfig2)
        LzPlayerInit.getInstance().setApplication(this).setPlayerProxyClass(LzPlayerProxyFactory.class)
                // the player pages whose players follow the app's lifecycle (the show room hands its video's event on)
                .setPlayerClassList(java.util.Collections.<Class<? extends Activity>>singletonList(com.selviren.liveroom.room.activity.LiveActivity.class)).build();
        new LzSDKInit(this).start(); // the network library (NetworkInit), which nothing started
        registerActivityLifecycleCallbacks(PlayerLifecycle.getInstance()); // the players' activity stack (their dialogs' screen)
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { startedActivities++; }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { startedActivities--; }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    public static boolean isInForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    /** The caches of the signed-in account and the app's settings. */
    public DataCacheManager getDataManager() {
        return DataCacheManager.getInstance();
    }

    /** The image loader of the older screens, set up with defaults on first use. */
    public static ImageLoader getImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(getAppContext()));
        }
        return loader;
    }

    private final com.selterel.basedomain.biz.scheme.jump.SchemeHandler schemeHandler = new com.selterel.basedomain.biz.scheme.jump.SchemeHandler();

    /** Opens the app links pages hand over (a room by its id). */
    public com.selterel.basedomain.biz.scheme.jump.SchemeHandler getSchemeHandler() {
        return schemeHandler;
    }

    /** A debug build's start: the players and the app log their work. */
    public static void initDebug() {
        LzPlayerInit.getInstance().setDebug(true);
        com.selterel.tga.config.AppMode.logEnabled = true;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static boolean isInitialized() {
        return instance != null && instance.appComponent != null;
    }

    /**
     * Deferred initialisation; runs once.
     */
    public synchronized void init() {
        if (appComponent != null) return;
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        // the show-room module's hooks into the app (its rooms open from the discover lists)
        com.selterel.tga.clean.yoyosp.YoyoHost.build(this).init();
        appComponent = DaggerAppComponent.builder().application(this).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void defineModules() {
        // The app's modules register here with registerModule(priority, module): the navigate
        // provider, and the React Native module with the base bundle of this version packed in
        // the assets as react_bundle.zip.
        registerModule(0, new com.selterel.tga.clean.navigator.NavigateModule());
        registerModule(0, new com.selterel.share.ShareModule());
        registerModule(0, new ReactLogic(this, getAppVersionName(), "react_bundle.zip", false));
    }

    private String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The React pages' host: the React Native module's (null until the modules have started). */
    @Override
    public ReactNativeHost getReactNativeHost() {
        return ReactLogic.getInstance() == null ? null : ReactLogic.getInstance().getReactNativeHost();
    }

    /** The signed-in account and the way to the sign-in screen, for the older screens. */
    public com.selterel.tga.component.LoginManager getLoginManager() {
        return com.selterel.tga.component.LoginManager.getInstance();
    }

    /** The older screens' cache: values by key, some kept for a number of seconds only. */
    public com.selterel.tga.data.AppDataStore.MemoryCache getCache() {
        return com.selterel.tga.data.AppDataStore.getInstance().getCache();
    }
}
