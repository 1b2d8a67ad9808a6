package com.selterel.tga.clean.suipairoom.main;

import com.selterel.tga.clean.navigation.MainComponent;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.view.share.ShareParamsMapper;

/**
 * Sets the phone-camera room panel's injected fields, as dagger's generated injector would.
 */
public final class SuipaiMainPanelFragment_MembersInjector {

    private SuipaiMainPanelFragment_MembersInjector() {
    }

    public static void injectMembers(SuipaiMainPanelFragment instance, SuipaiRoomPresenter presenter,
                                     UserCardManager userCardHelper, ShareParamsMapper shareParamsMapper,
                                     MainComponent mainComponent) {
        instance.presenter = presenter;
        instance.userCardHelper = userCardHelper;
        instance.shareParamsMapper = shareParamsMapper;
        instance.mainComponent = mainComponent;
    }
}
