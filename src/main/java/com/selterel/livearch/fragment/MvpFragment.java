/*
 * Creates the presenter in onCreate. That runs before onCreateView and onActivityCreated, so
 * presenter is already set in initView, initData and loadData.
 */
package com.selterel.livearch.fragment;

import android.os.Bundle;

import com.selterel.livearch.presenter.Presenter;

public abstract class MvpFragment<P extends Presenter> extends BaseFragment {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }
    protected abstract P createPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


}
