package com.selterel.tga.clean.hometab.allsteam;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the stream list's injected fields, as dagger's generated injector would.
 */
public final class AllStreamFragment_MembersInjector {

    private AllStreamFragment_MembersInjector() {
    }

    public static void injectMembers(AllStreamFragment instance, StreamPresenter streamPresenter, ScreenUtil screenUtil) {
        instance.streamPresenter = streamPresenter;
        instance.screenUtil = screenUtil;
    }
}
