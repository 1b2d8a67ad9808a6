package com.selterel.tga.clean.picpicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The picker the cover and photo overlays use: ImagePicker's camera and album picks, the picked
 * image's path handed to an ImageSelectListener. The picks are started from the overlay's activity,
 * whose result (its request code as sent) the activity hands on to its visible fragments.
 */
public class PicPickerHelper extends ImagePicker {

    private final Fragment fragment;

    public PicPickerHelper(Fragment fragment, int[] size) {
        super(fragment, size);
        this.fragment = fragment;
    }

    @Override
    protected void start(Intent intent, int requestCode) {
        fragment.requireActivity().startActivityForResult(intent, requestCode);
    }

    public void setImageSelectListener(final ImageSelectListener listener) {
        pick(new PickCallback() {
            @Override
            public void onPicked(String path) {
                listener.onImageSelected(path);
            }
        });
    }

    public void openCamera() {
        takePhoto();
    }

    public void openAlbum() {
        chooseAlbum();
    }

    public interface ImageSelectListener {
        void onImageSelected(String path);
    }
}
