package com.selterel.tga.clean.personal.edit;

import com.selterel.tga.clean.helper.DataStore;

/**
 * Sets the profile editor's injected fields, as dagger's generated injector would.
 */
public final class EditUserInfoActivity_MembersInjector {

    private EditUserInfoActivity_MembersInjector() {
    }

    public static void injectMembers(EditUserInfoActivity instance, EditUserInfoPresenter presenter, DataStore dialogHelper) {
        instance.presenter = presenter;
        instance.dialogHelper = dialogHelper;
    }
}
