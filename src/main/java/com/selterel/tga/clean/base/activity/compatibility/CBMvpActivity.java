/*
 * Adds a presenter on top of the injection base. It is created in injectDependencies, before the
 * base onCreate runs initData, and it then receives resume, pause and detach calls.
 */
package com.selterel.tga.clean.base.activity.compatibility;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * 用于:
 * 需要MVP的
 */
public abstract class CBMvpActivity<C extends ActivityComponent, P extends BasePresenter2> extends CBDaggerActiviy<C> implements MvpView {

    protected P presenter;

    /**
     * Lets presenter.onResume tell the first resume (true) from later ones (false).
     */
    private boolean firstResume = true;

    public abstract P createPresenter();

    @Override
    protected void injectDependencies() {
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The view is detached only after the base teardown has run.
            presenter.detachView();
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
