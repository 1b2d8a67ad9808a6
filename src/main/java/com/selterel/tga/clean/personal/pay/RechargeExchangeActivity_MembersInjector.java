package com.selterel.tga.clean.personal.pay;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class RechargeExchangeActivity_MembersInjector {

    private RechargeExchangeActivity_MembersInjector() {
    }

    public static void injectPresenter(RechargeExchangeActivity instance, RechargePresenter presenter) {
        instance.presenter = presenter;
    }
}
