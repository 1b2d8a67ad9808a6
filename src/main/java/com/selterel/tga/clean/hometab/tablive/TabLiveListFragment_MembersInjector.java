package com.selterel.tga.clean.hometab.tablive;

import com.selterel.tga.clean.helper.MessageHelper;
import com.selterel.tga.clean.hometab.allsteam.StreamPresenter;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the live tab list's injected fields, as dagger's generated injector would.
 */
public final class TabLiveListFragment_MembersInjector {

    private TabLiveListFragment_MembersInjector() {
    }

    public static void injectMembers(TabLiveListFragment instance, StreamPresenter streamPresenter, ScreenUtil screenUtil,
                                     MessageHelper clickHandler) {
        instance.streamPresenter = streamPresenter;
        instance.screenUtil = screenUtil;
        instance.clickHandler = clickHandler;
    }
}
