package com.selterel.tga.clean.splash;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * The splash screen is the view its flow controller drives.
 */
@Module
public class SplashPresenterModule {

    @Provides
    public SplashView provideSplashView(Activity activity) {
        return (SplashView) activity;
    }
}
