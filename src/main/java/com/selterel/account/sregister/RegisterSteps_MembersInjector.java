package com.selterel.account.sregister;

import com.selterel.account.manager.AccountManager;
import com.selterel.account.navigator.AccountNavigator;

/**
 * The register steps' members injector (written as Dagger writes one; no annotation processing
 * runs).
 */
public final class RegisterSteps_MembersInjector {

    public static void injectMembers(SRegisterActivity instance, AccountNavigator navigator, AccountManager accountManager) {
        instance.presenter = new RegisterPresenter(instance, instance);
        instance.navigator = navigator;
        instance.flowManager = accountManager;
    }

    public static void injectMembers(SInputPassActivity instance, AccountNavigator navigator) {
        instance.presenter = new RegisterPassPresenter(instance);
        instance.navigator = navigator;
    }
}
