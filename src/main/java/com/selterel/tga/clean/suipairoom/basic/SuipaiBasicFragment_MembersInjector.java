package com.selterel.tga.clean.suipairoom.basic;

import com.selterel.tga.clean.navigation.MainComponent;
import com.selterel.tga.clean.suipairoom.player.SuipaiPlayer;

/**
 * Sets the phone-camera room page's injected fields, as dagger's generated injector would.
 */
public final class SuipaiBasicFragment_MembersInjector {

    private SuipaiBasicFragment_MembersInjector() {
    }

    public static void injectMembers(SuipaiBasicFragment instance, BasicPresenter presenter, SuipaiPlayer player,
                                     MainComponent recommendHelper) {
        instance.presenter = presenter;
        instance.player = player;
        instance.recommendHelper = recommendHelper;
    }
}
