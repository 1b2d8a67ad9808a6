package com.selterel.tga.clean.update;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Presenter of the update dialog; the download and install run in the screen itself.
 */
public class UpdatePresenter extends BasePresenter2<UpdateActivity> {
}
