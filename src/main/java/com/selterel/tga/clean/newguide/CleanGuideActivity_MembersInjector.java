package com.selterel.tga.clean.newguide;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the guide screen's injected fields (what dagger generates for it).
 */
public final class CleanGuideActivity_MembersInjector {

    private CleanGuideActivity_MembersInjector() {
    }

    public static void injectScreenUtil(CleanGuideActivity instance, ScreenUtil screenUtil) {
        instance.screenUtil = screenUtil;
    }
}
