package com.selterel.tga.clean.splash;

import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.utils.MoblinkUtil;

/**
 * Fills the splash screen's injected fields (what dagger generates for it).
 */
public final class SplashActivity_MembersInjector {

    private SplashActivity_MembersInjector() {
    }

    public static void injectMembers(SplashActivity instance, SplashFlowController flowController,
                                     UserCache landingCache, MoblinkUtil moblinkUtil) {
        instance.flowController = flowController;
        instance.landingCache = landingCache;
        instance.moblinkUtil = moblinkUtil;
    }
}
