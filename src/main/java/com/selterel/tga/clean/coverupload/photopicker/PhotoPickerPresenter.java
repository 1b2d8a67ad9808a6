package com.selterel.tga.clean.coverupload.photopicker;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The photo picker's presenter: the picking itself is PicPickerHelper's, so it only holds the view.
 */
public class PhotoPickerPresenter extends BasePresenter2<PhotoPickerView> {

    public PhotoPickerPresenter(PhotoPickerView view) {
        attachView(view);
    }
}
