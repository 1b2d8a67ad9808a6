package com.selterel.tga.clean.coverupload.photopicker;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * The photo picker overlay's component, built on the activity scope with a PhotoPickerModule.
 */
public interface PhotoPickerComponent extends ActivityComponent {

    void inject(PhotoPickerFragment fragment);
}
