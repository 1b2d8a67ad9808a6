package com.selterel.tga.clean.commonlive.giftwindow;

import com.selterel.tga.clean.commonlive.GiftWindowPresenter;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the gift panel's injected fields, as dagger's generated injector would.
 */
public final class PluGiftWindow_MembersInjector {

    private PluGiftWindow_MembersInjector() {
    }

    public static void injectMembers(PluGiftWindow instance, GiftWindowPresenter giftWindowPresenter, UserCache dataCache) {
        instance.giftWindowPresenter = giftWindowPresenter;
        instance.dataCache = dataCache;
    }
}
