package com.selterel.tga.clean.suipaipush.streamcontrol;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.view.share.ShareParamsMapper;

public final class StreamControlFragment_MembersInjector {
    private StreamControlFragment_MembersInjector() {
    }

    public static void injectMembers(StreamControlFragment fragment, StreamControlPresenter presenter,
                                     UserCardManager userCardPresenter, LoginNavigator guardRoomManager,
                                     ShareParamsMapper shareParamsMapper) {
        fragment.presenter = presenter;
        fragment.userCardPresenter = userCardPresenter;
        fragment.guardRoomManager = guardRoomManager;
        fragment.shareParamsMapper = shareParamsMapper;
    }
}
