package com.selterel.tga.clean.base.old;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.mvp.BasePresenter;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.rx.RxAppCompatActivity;
import com.selterel.tga.clean.dagger.components.BaseComponent;
import com.selterel.tga.clean.dagger.components.HasComponent;
import com.selterel.tga.clean.dagger.modules.ActivityModule;

/**
 * Base activity that binds to a specific {@link BaseView} and {@link BasePresenter}. This
 * implementation takes care of creating the {@link BaseComponent}, instantiate and bind the
 * corresponding presenter to the view and detach the presenter
 * when the view is destroyed. This {@link BaseComponent}
 * will be available to subclasses in order to inject dependencies.
 *
 */
public abstract class MvpActivity<C extends BaseComponent, V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity implements BaseView, HasComponent<C> {

    protected P presenter;
    protected C component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built before super.onCreate, so anything reached during that call can
        // already get it through HasComponent.
        createComponent();
        super.onCreate(savedInstanceState);
        // The presenter is created after the platform onCreate and gets this activity as its view.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    private void createComponent() {
        component = buildComponent(App.getInstance().getAppComponent().plus(new ActivityModule(this)));
    }


    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only after super.onDestroy, and the component is dropped last.
        presenter.detachView();
        component = null;
    }

}
