/*
 * Adds a presenter from createPresenter to BaseActivity. It is assigned only after super.onCreate
 * returns, so it is still null inside initViews and initData.
 */
package com.selterel.livearch.activity;

import android.os.Bundle;

import com.selterel.livearch.presenter.Presenter;

public abstract class MvpActivity<P extends Presenter> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    protected abstract P createPresenter();


}
