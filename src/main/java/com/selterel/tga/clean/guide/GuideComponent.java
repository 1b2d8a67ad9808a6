package com.selterel.tga.clean.guide;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

import dagger.Subcomponent;

/**
 * The older guide screen's component.
 */
@Subcomponent(modules = GuideModule.class)
public interface GuideComponent extends ActivityComponent {

    void inject(GuideActivity activity);
}
