package com.selterel.tga.clean.picpicker;

import androidx.fragment.app.Fragment;

/**
 * The picker the cover and photo overlays use: ImagePicker's camera and album picks, the picked
 * image's path handed to an ImageSelectListener.
 */
public class PicPickerHelper extends ImagePicker {

    public PicPickerHelper(Fragment fragment, int[] size) {
        super(fragment, size);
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
