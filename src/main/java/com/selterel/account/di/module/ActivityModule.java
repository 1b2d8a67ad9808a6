package com.selterel.account.di.module;

import android.app.Activity;

/**
 * The screen an account component is built for.
 */
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }
}
