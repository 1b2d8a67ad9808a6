package com.selterel.tga.core;

import android.app.Application;
import android.content.res.Configuration;

/**
 * A part of the app that MdApplication starts: it gets the application, then onCreate, and the
 * application's lifecycle callbacks in priority order.
 */
public abstract class AppModule {

    protected Application mApplication;

    public void setApplication(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onCreate() {
    }

    public void onTerminate() {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
