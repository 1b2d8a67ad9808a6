package com.selterel.tga.clean.capturepush.start;

import com.selterel.tga.clean.suipaipush.start.LiveStartPresenter;

/**
 * Fills the screen-capture start page's and its game-type picker's injected fields (what dagger
 * generates for them).
 */
public final class LuPingStartFragment_MembersInjector {

    private LuPingStartFragment_MembersInjector() {
    }

    public static void injectLiveStartPresenter(LuPingStartFragment instance, LiveStartPresenter presenter) {
        instance.liveStartPresenter = presenter;
    }

    public static void injectPresenter(LuPingHandGameTypeDiaFra instance, LuPingHandGameTypePresenter presenter) {
        instance.presenter = presenter;
    }
}
