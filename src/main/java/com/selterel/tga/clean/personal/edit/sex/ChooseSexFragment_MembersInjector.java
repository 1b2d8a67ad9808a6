package com.selterel.tga.clean.personal.edit.sex;

/**
 * Sets the sex picker's injected fields, as dagger's generated injector would.
 */
public final class ChooseSexFragment_MembersInjector {

    private ChooseSexFragment_MembersInjector() {
    }

    public static void injectPresenter(ChooseSexFragment instance, ChooseSexPresenter presenter) {
        instance.presenter = presenter;
    }
}
