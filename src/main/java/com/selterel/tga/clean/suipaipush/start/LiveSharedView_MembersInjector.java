package com.selterel.tga.clean.suipaipush.start;

import com.selterel.tga.clean.view.share.ShareParamsMapper;

/**
 * Fills the live start page's share row's injected field (what dagger generates for it).
 */
public final class LiveSharedView_MembersInjector {

    private LiveSharedView_MembersInjector() {
    }

    public static void injectShareParamsMapper(LiveSharedView instance, ShareParamsMapper shareParamsMapper) {
        instance.shareParamsMapper = shareParamsMapper;
    }
}
