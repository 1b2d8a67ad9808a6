package com.selterel.tga.clean.view.share;

import com.selterel.basedomain.biz.InboxShareUseCase;
import com.selterel.basedomain.biz.share.RoomShareUseCase;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the share sheet's injected fields, as dagger's generated injector would.
 */
public final class ShareFragment_MembersInjector {

    private ShareFragment_MembersInjector() {
    }

    public static void injectMembers(ShareFragment instance, RoomShareUseCase shareUseCase, InboxShareUseCase inboxUseCase,
                                     UserCache userCache) {
        instance.shareUseCase = shareUseCase;
        instance.inboxUseCase = inboxUseCase;
        instance.userCache = userCache;
    }
}
