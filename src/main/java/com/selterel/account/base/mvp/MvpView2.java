package com.selterel.account.base.mvp;

/**
 * A screen driven by a BasePresenter2.
 */
public interface MvpView2 {
}
