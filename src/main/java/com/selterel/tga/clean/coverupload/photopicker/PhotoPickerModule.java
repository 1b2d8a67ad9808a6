package com.selterel.tga.clean.coverupload.photopicker;

import android.app.Activity;

import com.selterel.tga.clean.picpicker.PicPickerHelper;

/**
 * The picker overlay's module: its presenter and the helper that picks an image of the given size
 * (width, height) for the fragment.
 */
public class PhotoPickerModule {

    private final Activity activity;
    private final float[] size;

    public PhotoPickerModule(Activity activity, float[] size) {
        this.activity = activity;
        this.size = size;
    }

    PhotoPickerPresenter providePresenter(PhotoPickerFragment fragment) {
        return new PhotoPickerPresenter(fragment);
    }

    PicPickerHelper providePicker(PhotoPickerFragment fragment) {
        return new PicPickerHelper(fragment, new int[]{(int) size[0], (int) size[1]});
    }

    /** Fills the overlay's injected fields, as dagger's generated component would. */
    public void injectMembers(PhotoPickerFragment fragment) {
        fragment.presenter = providePresenter(fragment);
        fragment.picker = providePicker(fragment);
    }
}
