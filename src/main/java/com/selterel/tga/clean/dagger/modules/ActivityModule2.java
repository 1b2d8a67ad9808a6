package com.selterel.tga.clean.dagger.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the screen a popup window's component is built for.
 */
@Module
public class ActivityModule2 {

    private final Activity activity;

    public ActivityModule2(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
