/*
 * Adds a presenter to the Dagger screen fragment. It is created in onCreate, after the component
 * exists, and destroyed in onDestroy, so it outlives the view across onDestroyView and
 * onCreateView.
 */
package com.selterel.tga.clean.base.fragment;

import android.os.Bundle;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.utils.android.LogUtil2;

public abstract class MvpFragment<C extends ActivityComponent, P extends BasePresenter2> extends DaggerFragment<C> {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has built component, which createPresenter may need.
        presenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed with the fragment, matching its creation in onCreate.
        if (presenter != null) {
            LogUtil2.log("Presenter被销毁了");
            presenter.destroy();
        }
    }

    /**
     * 子类复写，以便提供Presenter实例
     * @return presenter
     */
    protected abstract P createPresenter();
}
