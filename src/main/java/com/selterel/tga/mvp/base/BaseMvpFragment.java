package com.selterel.tga.mvp.base;

import android.os.Bundle;

import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

public abstract class BaseMvpFragment<V ,T extends BasePresenter2<V>> extends BaseFragment{

    protected T presenter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so subclasses may use presenter2 once that call returns.
        presenter2 = createPresenter();
        // Unchecked: subclasses must implement V themselves.
        presenter2.attachView((V)this);
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter2.release();
        presenter2.detachView();
    }
}
