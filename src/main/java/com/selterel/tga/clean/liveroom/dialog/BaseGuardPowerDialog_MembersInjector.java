package com.selterel.tga.clean.liveroom.dialog;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the guard-power dialogs' injected fields, as dagger's generated injector would.
 */
public final class BaseGuardPowerDialog_MembersInjector {

    private BaseGuardPowerDialog_MembersInjector() {
    }

    public static void injectGuardBuyer(BaseGuardPowerDialog instance, LoginNavigator guardBuyer) {
        instance.guardBuyer = guardBuyer;
    }
}
