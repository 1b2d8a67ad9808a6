package com.selterel.tga.clean.picpicker;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The crop screen as its presenter sees it (the screen crops and answers by itself).
 */
public interface PicCropView extends MvpView {
}
