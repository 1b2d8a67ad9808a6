package com.selterel.tga.clean.liveroom.popwin;

import com.selterel.basedomain.biz.HotWordUseCase;

/**
 * Sets HotPopupWindow's package-private @Inject field, as Dagger's generated injector does.
 */
public final class HotPopupWindow_MembersInjector {

    public static void injectHotWordUseCase(HotPopupWindow instance, HotWordUseCase hotWordUseCase) {
        instance.hotWordUseCase = hotWordUseCase;
    }
}
