package com.selterel.tga.clean.fanslist.sharelist;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the share ranking tab's injected fields, its presenter on the tab's room (what ShareListModule gave it).
 */
public final class TabShareListFragment_MembersInjector {

    private TabShareListFragment_MembersInjector() {
    }

    public static void injectMembers(TabShareListFragment instance, LiveRoomDataRepository repository, ScreenUtil utils) {
        instance.presenter = new ShareListPresenter(instance, repository, instance.roomId);
        instance.utils = utils;
    }
}
