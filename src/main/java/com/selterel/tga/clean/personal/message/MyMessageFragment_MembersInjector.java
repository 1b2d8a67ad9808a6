package com.selterel.tga.clean.personal.message;

/**
 * Sets the message list's and the message detail's injected presenters, as dagger's generated
 * injectors would.
 */
public final class MyMessageFragment_MembersInjector {

    private MyMessageFragment_MembersInjector() {
    }

    public static void injectPresenter(MyMessageFragment instance, MessagePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(MyMsgDetailDialogFragment instance, MessagePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(MyInStationMessageDetailActivity instance, MessagePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(MyMessageActivity instance, MessagePresenter presenter) {
        instance.presenter = presenter;
    }
}
