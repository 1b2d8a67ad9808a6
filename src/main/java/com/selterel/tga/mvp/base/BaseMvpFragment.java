/*
 * Creates the presenter from the subclass's createPresenter in onCreate and attaches this fragment
 * to it as its view. In onDestroy, after the fragment's own teardown, it releases the presenter
 * and then detaches it.
 */
package com.selterel.tga.mvp.base;

import android.os.Bundle;

import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

public abstract class BaseMvpFragment<V ,T extends BasePresenter2<V>> extends BaseFragment{

    protected T mvpPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so subclasses may use mvpPresenter once that call returns.
        mvpPresenter = createPresenter();
        // The cast is unchecked, so a subclass must itself implement V.
        mvpPresenter.attachView((V)this);
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpPresenter.release();
        mvpPresenter.detachView();
    }
}
