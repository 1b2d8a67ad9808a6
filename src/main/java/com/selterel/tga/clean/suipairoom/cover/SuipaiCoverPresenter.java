package com.selterel.tga.clean.suipairoom.cover;

import com.selterel.tga.clean.base.mvp.MvpPresenter;

/**
 * Presenter of a cover page; the cover shows only the picture the room presenter sets on it.
 */
public class SuipaiCoverPresenter extends MvpPresenter<CoverView> {
}
