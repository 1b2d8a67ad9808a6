package com.selterel.tga.clean.personal.setting;

import com.selterel.basedomain.biz.CheckVersionUseCase;
import com.selterel.basedomain.biz.player.PlayerConfigUseCase;

/**
 * Sets the settings screen's injected fields, as dagger's generated injector would.
 */
public final class SettingActivity_MembersInjector {

    private SettingActivity_MembersInjector() {
    }

    public static void injectMembers(SettingActivity instance, CheckVersionUseCase versionUseCase,
                                     SettingPresenter presenter, PlayerConfigUseCase playerConfigUseCase) {
        instance.versionUseCase = versionUseCase;
        instance.presenter = presenter;
        instance.playerConfigUseCase = playerConfigUseCase;
    }
}
