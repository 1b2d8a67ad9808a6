package com.selterel.tga.clean.main;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

import dagger.Subcomponent;

/**
 * The main screen's component.
 */
@Subcomponent
public interface MainComponent extends ActivityComponent {

    void inject(MainActivity activity);
}
