package com.selterel.tga.clean.splash;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

import dagger.Subcomponent;

/**
 * The splash screen's component.
 */
@Subcomponent(modules = SplashPresenterModule.class)
public interface SplashPresenter extends ActivityComponent {

    void inject(SplashActivity activity);
}
