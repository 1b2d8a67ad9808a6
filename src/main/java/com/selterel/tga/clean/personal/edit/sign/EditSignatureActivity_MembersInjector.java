package com.selterel.tga.clean.personal.edit.sign;

/**
 * Sets the signature editor's injected fields, as dagger's generated injector would.
 */
public final class EditSignatureActivity_MembersInjector {

    private EditSignatureActivity_MembersInjector() {
    }

    public static void injectPresenter(EditSignatureActivity instance, EditSignPresenter presenter) {
        instance.presenter = presenter;
    }
}
