package com.selterel.tga.clean.suipaipush.start;

/**
 * Fills the camera live start page's injected field (what dagger generates for it).
 */
public final class LivingStartFragment_MembersInjector {

    private LivingStartFragment_MembersInjector() {
    }

    public static void injectLiveStartPresenter(LivingStartFragment instance, LiveStartPresenter presenter) {
        instance.liveStartPresenter = presenter;
    }
}
