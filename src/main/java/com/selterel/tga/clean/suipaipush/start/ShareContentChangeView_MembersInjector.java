package com.selterel.tga.clean.suipaipush.start;

import com.selterel.tga.clean.view.share.ShareParamsMapper;

/**
 * Sets the share title view's injected fields, as dagger's generated injector would.
 */
public final class ShareContentChangeView_MembersInjector {

    private ShareContentChangeView_MembersInjector() {
    }

    public static void injectShareParamsMapper(ShareContentChangeView instance, ShareParamsMapper shareParamsMapper) {
        instance.shareParamsMapper = shareParamsMapper;
    }
}
