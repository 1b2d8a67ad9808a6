package com.selterel.tga.clean.app;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selterel.tga.clean.app.multidex.MultiDexApplication;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.dagger.component.DaggerAppComponent;

/**
 * The application. MdApplication starts caches, network, router and the modules in the main
 * process; the heavier set-up (image pipeline, dependency graph) waits for init(), which the
 * splash calls after its first frame and any dagger screen calls if it opens first.
 */
public class App extends MultiDexApplication {

    private static App instance;

    private volatile AppComponent appComponent;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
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
        appComponent = DaggerAppComponent.builder().application(this).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void defineModules() {
        // The app's modules register here with registerModule(priority, module). The React Native
        // module (com.selterel.react.app.ReactLogic) is one; it joins once the react part is in
        // the build.
    }
}
