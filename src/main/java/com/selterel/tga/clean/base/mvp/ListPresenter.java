package com.selterel.tga.clean.base.mvp;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Presenter of a paged list screen.
 */
public abstract class ListPresenter<V extends ListView> extends BasePresenter2<V> {
}
