package com.selterel.tga.clean.view.inputview;

/**
 * Sets the room input's injected fields, as dagger's generated injector would.
 */
public final class InputView_MembersInjector {

    private InputView_MembersInjector() {
    }

    public static void injectPresenter(InputView instance, InputPresenter presenter) {
        instance.presenter = presenter;
    }
}
