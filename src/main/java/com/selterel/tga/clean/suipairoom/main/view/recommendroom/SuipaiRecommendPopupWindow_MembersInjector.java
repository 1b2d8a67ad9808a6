package com.selterel.tga.clean.suipairoom.main.view.recommendroom;

import com.selterel.basedomain.biz.recommend.SuipaiRecommendUseCase;

/**
 * Sets the recommend pop-up's injected use case, as dagger's generated injector would.
 */
public final class SuipaiRecommendPopupWindow_MembersInjector {

    private SuipaiRecommendPopupWindow_MembersInjector() {
    }

    public static void injectRecommendService(SuipaiRecommendPopupWindow instance, SuipaiRecommendUseCase recommendService) {
        instance.recommendService = recommendService;
    }
}
