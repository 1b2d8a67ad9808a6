package com.selterel.tga.clean.dagger.view;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

import dagger.Subcomponent;

/**
 * Injects the Dagger layouts (room widgets) with their presenters; DaggerAppComponent implements it.
 */
@Subcomponent
public interface ViewComponent extends ActivityComponent {
}
