package com.selterel.tga.clean.notice;

/**
 * Sets the notice screen's injected fields, as dagger's generated injector would.
 */
public final class NoticeActivity_MembersInjector {

    private NoticeActivity_MembersInjector() {
    }

    public static void injectPresenter(NoticeActivity instance, NoticePresenter presenter) {
        instance.presenter = presenter;
    }
}
