package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.newguide.CleanGuideActivity;

import dagger.Subcomponent;

/**
 * Injects screens that need only the common activity dependencies.
 */
@Subcomponent
public interface CommonActivityComponent extends ActivityComponent {

    void inject(CleanGuideActivity activity);

    void inject(WebViewActivity activity);
}
