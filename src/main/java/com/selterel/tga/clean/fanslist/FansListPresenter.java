package com.selterel.tga.clean.fanslist;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The fans list dialogs' presenter; the dialogs ask nothing of it.
 */
public class FansListPresenter extends BasePresenter2<FansListView> {

    public FansListPresenter(FansListView view) {
        this.view = view;
    }
}
