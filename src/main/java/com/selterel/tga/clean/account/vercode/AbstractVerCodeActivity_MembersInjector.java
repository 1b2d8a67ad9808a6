package com.selterel.tga.clean.account.vercode;

import com.selterel.tga.clean.navigator.DaggerComponent;

/**
 * Fills the form's injected presenter and agreement navigator (what dagger generates for it).
 */
public final class AbstractVerCodeActivity_MembersInjector {

    private AbstractVerCodeActivity_MembersInjector() {
    }

    public static void injectMembers(AbstractVerCodeActivity instance, VerCodePresenter presenter,
                                     DaggerComponent agreementNavigator) {
        instance.presenter = presenter;
        instance.agreementNavigator = agreementNavigator;
    }
}
