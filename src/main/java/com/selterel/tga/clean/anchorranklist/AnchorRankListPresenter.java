package com.selterel.tga.clean.anchorranklist;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The host rank dialog's presenter; the dialog asks nothing of it.
 */
public class AnchorRankListPresenter extends BasePresenter2<AnchorRankListView> {

    public AnchorRankListPresenter(AnchorRankListView view) {
        this.view = view;
    }
}
