package com.selterel.tga.clean.personal.pay;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class RechargeFragment_MembersInjector {

    private RechargeFragment_MembersInjector() {
    }

    public static void injectPresenter(RechargeFragment instance, RechargePresenter2 presenter) {
        instance.mPresenter = presenter;
    }
}
