package com.selterel.tga.clean.personal.pay;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class ResetExchangeXCoinPwdActivity_MembersInjector {

    private ResetExchangeXCoinPwdActivity_MembersInjector() {
    }

    public static void injectPresenter(ResetExchangeXCoinPwdActivity instance, ResetExchangeXCoinPwdPresenter presenter) {
        instance.presenter = presenter;
    }
}
