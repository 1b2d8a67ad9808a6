package com.selterel.tga.clean.suipairoom;

import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.suipairoom.basic.BasicView;
import com.selterel.tga.clean.suipairoom.cover.CoverView;

/**
 * The phone-camera room's pager screen (SuipaiActivity): its two cover pages, the room page and
 * whether the pager may flip to the next room.
 */
public interface SuipaiView extends MvpView {

    CoverView getCoverView(boolean isRight);

    BasicView getBasicView();

    void setScrollEnabled(boolean enable);
}
