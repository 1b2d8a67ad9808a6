/*
 * Service in the MVP pattern. When DaggerService calls onInit after building the component, this
 * class asks the subclass for its presenter. onDestroy destroys that presenter before the parent
 * clears the component.
 */
package com.selterel.tga.clean.base.service;

import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.utils.android.Logger;

/**
 * mvp结构的service
 */

public abstract class MvpService<C extends ActivityComponent,P extends MvpPresenter> extends DaggerService<C> implements BaseView {
    protected P presenter;

    @Override
    protected void onInit() {
        presenter = createPresenter();
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        // createPresenter may return null, so destroy is only called when a presenter exists.
        if (presenter != null) {
            Logger.log("Presenter被销毁了");
            presenter.destroy();
        }
        super.onDestroy();
    }
}
