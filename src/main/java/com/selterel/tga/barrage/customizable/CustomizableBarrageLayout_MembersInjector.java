package com.selterel.tga.barrage.customizable;

/**
 * Sets CustomizableBarrageLayout's package-private presenter, as Dagger's generated injector does.
 */
public final class CustomizableBarrageLayout_MembersInjector {

    public static void injectPresenter(CustomizableBarrageLayout instance, EditPostPresenter presenter) {
        instance.presenter = presenter;
    }
}
