package com.selterel.tga.clean.guide;

import android.view.View;

import java.util.List;

/**
 * Fills the guide screen's injected fields (what dagger generates for it).
 */
public final class GuideActivity_MembersInjector {

    private GuideActivity_MembersInjector() {
    }

    public static void injectGuideViews(GuideActivity instance, List<View> guideViews) {
        instance.guideViews = guideViews;
    }
}
