/*
 * Frame layout base that builds a Dagger component and a presenter while being constructed and
 * drops them when detached. initViews, called from the parent constructor, passes createComponent
 * a builder made from the app component plus a LayoutModule for this view, then takes the
 * presenter from init. Detaching first runs the parent's EventBus release, then releases the
 * presenter.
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

public abstract class DaggerFrameLayout<C extends ActivityComponent, V extends BaseView, P extends BasePresenter2<V>>
        extends BaseFrameLayout implements BaseView {
    protected P presenter;
    protected C component;
    protected ViewComponent daggerComponent;

    public DaggerFrameLayout(Context context) {
        this(context, null);
    }

    public DaggerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaggerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Returns null unless overridden, so component stays null by default.
     */
    public C createComponent(ComponentBuilder2 builder) {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
    }

    protected void releaseResources() {
        clearReferences();
    }

    /**
     * Runs on every detach regardless of selfRelease; the null check covers a presenter never
     * created, for example when init threw and the parent constructor swallowed the exception.
     */
    protected void clearReferences() {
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
