/*
 * Builds the screen's dependency component before super.onCreate, so it already exists when
 * subclass setup runs. After super returns it creates the presenter and attaches this activity to
 * it as the view. onDestroy detaches the presenter and drops the component.
 */
package com.selterel.tga.clean.base;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.base.rx.RxAppCompatActivity;
import com.selterel.tga.di.component.ActivityComponentFactory;
import com.selterel.tga.di.component.PresenterComponent;
import com.selterel.tga.di.module.ActivityModule;

public abstract class MvpActivity<C extends PresenterComponent, V extends MvpView, P extends MvpPresenter<V>> extends RxAppCompatActivity
        implements ActivityComponentFactory<C>, MvpView {

    protected P presenter;
    protected C model;

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initComponent();
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The unchecked cast needs the subclass to implement the view type V.
        presenter.attachView((V) this);
    }

    private void initComponent() {
        model = createComponent(App.getInstance().getAppComponent().activityComponent(new ActivityModule(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only after the rest of the destroy chain has run.
        presenter.detachView();
        this.model = null;
    }
}
