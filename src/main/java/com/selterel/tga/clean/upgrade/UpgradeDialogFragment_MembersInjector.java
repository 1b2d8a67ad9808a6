package com.selterel.tga.clean.upgrade;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the level-up dialog's injected fields, as dagger's generated injector would.
 */
public final class UpgradeDialogFragment_MembersInjector {

    private UpgradeDialogFragment_MembersInjector() {
    }

    public static void injectMembers(UpgradeDialogFragment instance, UserCache accountCache, LoginNavigator preferences,
                                     UpgradePresenter presenter) {
        instance.accountCache = accountCache;
        instance.preferences = preferences;
        instance.upgradePresenter = presenter;
    }
}
