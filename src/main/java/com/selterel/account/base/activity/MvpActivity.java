/*
 * Ties a presenter to the activity lifecycle. The presenter is created in initExtra, during
 * dependency setup and before layout, then told about resumes and pauses, and detached on destroy.
 */
package com.selterel.account.base.activity;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.base.mvp.MvpView2;
import com.selterel.account.di.component.AvatarResult;

public abstract class MvpActivity<C extends AvatarResult, P extends BasePresenter2> extends DaggerActiviy<C> implements MvpView2 {

    protected P presenter;

    private boolean isFirstResume = true;

    @Override
    protected void initExtra() {
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public abstract P createPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // true is passed only on the first resume. The flag changes only once a presenter
            // exists, so resumes without one do not use it up.
            presenter.resume(isFirstResume);
            isFirstResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

}
