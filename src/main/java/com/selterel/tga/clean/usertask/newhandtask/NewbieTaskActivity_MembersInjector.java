package com.selterel.tga.clean.usertask.newhandtask;

/**
 * Sets the newbie task screen's injected fields, as dagger's generated injector would.
 */
public final class NewbieTaskActivity_MembersInjector {

    private NewbieTaskActivity_MembersInjector() {
    }

    public static void injectPresenter(NewbieTaskActivity instance, NewbieTaskPresenter presenter) {
        instance.presenter = presenter;
    }
}
