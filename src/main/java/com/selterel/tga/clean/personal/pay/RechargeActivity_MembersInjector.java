package com.selterel.tga.clean.personal.pay;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class RechargeActivity_MembersInjector {

    private RechargeActivity_MembersInjector() {
    }

    public static void injectPresenter(RechargeActivity instance, PayPresenter presenter) {
        instance.presenter = presenter;
    }
}
