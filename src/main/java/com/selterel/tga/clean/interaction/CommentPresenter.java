package com.selterel.tga.clean.interaction;

import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The interaction dialog's presenter: the dialog itself only hosts its pages, each page asks the server through
 * its own presenter.
 */
public class CommentPresenter extends BasePresenter2<BaseView> {

    public CommentPresenter(BaseView view) {
        attachView(view);
    }
}
