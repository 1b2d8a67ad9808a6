package com.selterel.tga.clean.hometab.myacc;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class MyAccountActivity_MembersInjector {

    private MyAccountActivity_MembersInjector() {
    }

    public static void injectPresenter(MyAccountActivity instance, MyAccountPresenter presenter) {
        instance.presenter = presenter;
    }
}
