package com.selterel.tga.clean.base.mvp;

/**
 * A screen driven by a presenter.
 */
public interface MvpView {
}
