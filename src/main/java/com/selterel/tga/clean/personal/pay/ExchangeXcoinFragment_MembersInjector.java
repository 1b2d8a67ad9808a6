package com.selterel.tga.clean.personal.pay;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class ExchangeXcoinFragment_MembersInjector {

    private ExchangeXcoinFragment_MembersInjector() {
    }

    public static void injectPresenter(ExchangeXcoinFragment instance, ExchangePresenter presenter) {
        instance.exchangePresenter = presenter;
    }
}
