package com.selterel.account.reset;

import com.selterel.account.navigator.AccountNavigator;

/**
 * The reset steps' members injector (written as Dagger writes one; no annotation processing runs).
 */
public final class ResetSteps_MembersInjector {

    public static void injectMembers(ResetStep1Activity instance, Step1Presenter presenter, AccountNavigator navigator) {
        instance.presenter = presenter;
        instance.webViewNavigator = navigator;
    }

    public static void injectMembers(ResetStep2Activity instance, Step2Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMembers(ResetStep3Activity instance, Step3Presenter presenter) {
        instance.presenter = presenter;
    }
}
