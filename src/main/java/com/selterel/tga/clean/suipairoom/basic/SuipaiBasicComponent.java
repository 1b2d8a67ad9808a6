package com.selterel.tga.clean.suipairoom.basic;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * The phone-camera room page's component (ComponentBuilder.createSuipaiBasicComponent()): its
 * presenter, player and navigator.
 */
public interface SuipaiBasicComponent extends ActivityComponent {

    void inject(SuipaiBasicFragment fragment);
}
