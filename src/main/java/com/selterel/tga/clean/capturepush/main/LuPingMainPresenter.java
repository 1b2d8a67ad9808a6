package com.selterel.tga.clean.capturepush.main;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The screen-capture live main page's presenter; the page asks nothing of it.
 */
public class LuPingMainPresenter extends BasePresenter2<LuPingMainView> {

    public LuPingMainPresenter(LuPingMainView view) {
        this.view = view;
    }
}
