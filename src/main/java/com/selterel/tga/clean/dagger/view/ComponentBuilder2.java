package com.selterel.tga.clean.dagger.view;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * The layout scope that AppComponent.plus(LayoutModule) opens for a Dagger layout: it builds the
 * component that injects the layout's presenter.
 */
public interface ComponentBuilder2 extends ActivityComponent {

    ViewComponent build();
}
