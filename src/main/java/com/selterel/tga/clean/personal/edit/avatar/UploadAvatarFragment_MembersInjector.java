package com.selterel.tga.clean.personal.edit.avatar;

import com.selterel.tga.clean.picpicker.ImagePicker;

/**
 * Sets the avatar picker's injected fields, as dagger's generated injector would.
 */
public final class UploadAvatarFragment_MembersInjector {

    private UploadAvatarFragment_MembersInjector() {
    }

    public static void injectMembers(UploadAvatarFragment instance, UploadPresenter presenter, ImagePicker picker) {
        instance.presenter = presenter;
        instance.picker = picker;
    }
}
