/*
 * Relative layout base that creates a Dagger component and presenter during construction and frees
 * them in release. initViews, invoked from the parent constructor after inflation, builds the
 * component through createComponent and then obtains the presenter from init. Because cleanup sits
 * in release, it follows the parent's rule: it runs on detach unless selfRelease was set, in which
 * case the owner must call release.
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

public abstract class DaggerRelativeLayout<C extends ActivityComponent, V extends BaseView, P extends BasePresenter2<V>>
        extends BaseRelativeLayout implements BaseView {
    protected P presenter;
    protected C component;
    protected ViewComponent daggerComponent;

    public DaggerRelativeLayout(Context context) {
        this(context, null);
    }

    public DaggerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaggerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initComponent();
        presenter = init();
    }

    public abstract P init();

    public void initComponent() {
        component = createComponent(App.getInstance().getAppComponent().plus(new LayoutModule(this, getContext())));
    }

    public C createComponent(ComponentBuilder2 builder) {
        return null;
    }

    @Override
    public void release() {
        // EventBus unregistering happens first, then the presenter is released and references
        // dropped; the null check skips the presenter step when none exists.
        super.release();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        if (daggerComponent != null)
            daggerComponent = null;
        if (component != null)
            component = null;
    }
}
