package com.selterel.tga.clean.view.lwfview.fireboxview;

/**
 * Sets the countdown view's injected fields, as dagger's generated injector would.
 */
public final class CountdownView_MembersInjector {

    private CountdownView_MembersInjector() {
    }

    public static void injectPresenter(CountdownView instance, CountdownPresenter presenter) {
        instance.presenter = presenter;
    }
}
