/*
 * Linear layout base that creates a Dagger component and presenter from its parent's initPresenter
 * hook and drops them on detach. initComponent hands createComponent a builder made from the app
 * component plus a LayoutModule for this view; buildDaggerComponent separately builds and keeps a
 * ViewComponent on demand. Detaching releases the presenter after the parent's own detach
 * handling.
 */
package com.selterel.tga.clean.base.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.dagger.modules.LayoutModule;

public abstract class DaggerLinearLayout<C extends ActivityComponent, V extends BaseView, P extends BasePresenter2<V>>
        extends BaseLinearLayout implements BaseView {
    protected P presenter;
    protected C component;
    protected ViewComponent daggerComponent;

    public DaggerLinearLayout(Context context) {
        this(context, null);
    }

    public DaggerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaggerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initComponent();
        presenter = createPresenter();
    }

    public abstract P createPresenter();

    public void initComponent() {
        component = createComponent(App.getInstance().getAppComponent().plus(new LayoutModule(this, getContext())));
    }

    public ViewComponent buildDaggerComponent() {
        // Each call builds a new component and replaces the one stored before.
        daggerComponent = App.getInstance().getAppComponent().plus(new LayoutModule(this, getContext())).build();
        return daggerComponent;
    }

    /**
     * Returns null unless overridden, leaving component null.
     */
    public C createComponent(ComponentBuilder2 builder) {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach releases and clears the presenter and both components, and this class does
        // not recreate them when the view is attached again.
        if (presenter != null) {
            presenter.release();
            presenter=null;
        }
        if (daggerComponent != null)
            daggerComponent = null;
        if (component != null)
            component = null;
    }
}
