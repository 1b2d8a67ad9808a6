package com.selterel.tga.clean.personal.edit.avatar;

import com.selterel.tga.clean.picpicker.ImagePicker;

/**
 * Sets the activity avatar picker's injected fields, as dagger's generated injector would.
 */
public final class UploadAvatarActivity_MembersInjector {

    private UploadAvatarActivity_MembersInjector() {
    }

    public static void injectMembers(UploadAvatarActivity instance, UploadPresenter presenter, ImagePicker picker) {
        instance.presenter = presenter;
        instance.picker = picker;
    }
}
