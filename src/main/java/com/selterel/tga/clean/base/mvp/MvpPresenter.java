package com.selterel.tga.clean.base.mvp;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Presenter of a screen, service or view that implements the view type V.
 */
public abstract class MvpPresenter<V> extends BasePresenter2<V> {
}
