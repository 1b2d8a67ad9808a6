package com.selterel.tga.clean.base.mvp;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Presenter of a paged list screen.
 */
public abstract class ListPresenter<V extends ListView> extends BasePresenter2<V> {

    /** The list was pulled to refresh: load its first page again. */
    public void onRefresh() {
    }
}
