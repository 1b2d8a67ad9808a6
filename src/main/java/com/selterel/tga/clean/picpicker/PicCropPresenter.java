package com.selterel.tga.clean.picpicker;

import com.selterel.tga.clean.base.mvp.MvpPresenter;

import javax.inject.Inject;

/**
 * The crop screen's presenter: the screen decodes, clips and saves the image itself, so it holds only the view.
 */
public class PicCropPresenter extends MvpPresenter<PicCropView> {

    @Inject
    public PicCropPresenter(PicCropView view) {
        attachView(view);
    }
}
