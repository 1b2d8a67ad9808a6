/*
 * Keeps the presenter a subclass creates during onCreate and forwards resume, pause and destroy to
 * it; onResume passes true only on the first resume that reaches a presenter.
 */
package com.selterel.tga.clean.base.activity;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

public abstract class MvpActivity<C extends ActivityComponent, P extends BasePresenter2> extends DaggerActiviy<C> implements MvpView {

    protected P presenter;
    private boolean firstResume = true;

    @Override
    protected void initPresenter() {
        // Called from DaggerActiviy.initBeforeViews after initComponent and before any view is
        // bound, and only when injection is enabled.
        presenter = createPresenter();
    }

    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(firstResume);
            firstResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }
}
