package com.selterel.tga.clean.suipaipush;

import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.xutils.DbUtils;

/**
 * Fills the camera push screen's injected fields (what dagger generates for it).
 */
public final class SuiPaiPushActivity_MembersInjector {

    private SuiPaiPushActivity_MembersInjector() {
    }

    public static void injectMembers(SuiPaiPushActivity instance, SuiPaiPushPresenter presenter, PushStreamUseCase bizService,
                                     DbUtils dbUtils) {
        instance.presenter = presenter;
        instance.bizService = bizService;
        instance.dbUtils = dbUtils;
    }
}
