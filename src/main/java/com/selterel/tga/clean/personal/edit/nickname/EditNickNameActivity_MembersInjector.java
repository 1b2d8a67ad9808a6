package com.selterel.tga.clean.personal.edit.nickname;

/**
 * Sets the nickname editor's injected fields, as dagger's generated injector would.
 */
public final class EditNickNameActivity_MembersInjector {

    private EditNickNameActivity_MembersInjector() {
    }

    public static void injectPresenter(EditNickNameActivity instance, EditNickNamePresenter presenter) {
        instance.presenter = presenter;
    }
}
