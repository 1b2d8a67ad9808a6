/*
 * Adds manual dependency injection ahead of the base onCreate. When needsDagger() is true, it
 * makes sure the App is initialized, builds the subclass component and calls injectDependencies,
 * all before super.onCreate, so injected objects exist when initData runs. Both component
 * references are dropped in onDestroy.
 */
package com.selterel.tga.clean.base.activity.compatibility;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.modules.ActivityModule;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;

/**
 * 用于:
 * manual di
 */
public abstract class CBDaggerActiviy<C extends ActivityComponent> extends CBBaseActivity {

    C component;
    CommonActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (needsDagger()) {
            if (!App.isInitialized()) App.getInstance().init();
            initComponent();
            injectDependencies();
        }
        super.onCreate(savedInstanceState);
    }

    public boolean needsDagger() {
        return true;
    }

    protected void injectDependencies() {

    }

    public void initComponent() {
        // The builder from plus(new ActivityModule(this)) goes to createComponent; with the
        // default null result, component stays null.
        component = createComponent(App.getInstance().getAppComponent().plus(new ActivityModule(this)));
    }

    public CommonActivityComponent buildComponent() {
        // Not called from onCreate; it builds and caches a CommonActivityComponent for subclasses
        // that ask for one.
        activityComponent = App.getInstance().getAppComponent().plus(new ActivityModule(this)).build();
        return activityComponent;
    }

    /**
     * 如果仍然需要子类中的componet需要重写
     */
    public C createComponent(ComponentBuilder builder) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityComponent = null;
        component = null;
    }
}
