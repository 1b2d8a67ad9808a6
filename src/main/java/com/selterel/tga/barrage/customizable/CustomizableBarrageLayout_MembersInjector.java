package com.selterel.tga.barrage.customizable;

/**
 * Sets the custom barrage layout's injected presenter, as dagger's generated injector would.
 */
public final class CustomizableBarrageLayout_MembersInjector {

    private CustomizableBarrageLayout_MembersInjector() {
    }

    public static void injectPresenter(CustomizableBarrageLayout instance, EditPostPresenter presenter) {
        instance.presenter = presenter;
    }
}
