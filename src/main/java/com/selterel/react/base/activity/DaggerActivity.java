/*
 * Activity base that builds a dependency-injection component before any view or data setup.
 * BaseActivity.onCreate calls preInit first, which here creates the component from the
 * application's activity component factory and then calls initInjector. Subclasses override
 * createComponent to return their component type and initInjector to inject with it.
 */
package com.selterel.react.base.activity;

import com.selterel.react.app.ReactLogic;
import com.selterel.react.di.base.BaseComponent;
import com.selterel.react.di.component.ActivityComponent;
import com.selterel.react.di.component.ActivityComponentFactory;
import com.selterel.react.di.module.ActivityModule;

public abstract class DaggerActivity<C extends BaseComponent> extends BaseActivity {
    C component;
    ActivityComponent activityComponent;

    @Override
    public void preInit() {
        super.preInit();
        initComponent();
        initInjector();
    }

    protected void initInjector() {

    }

    @SuppressWarnings("unchecked")
    public void initComponent() {
        component = createComponent(ReactLogic.getInstance().getApplicationComponent().activityComponentFactory(new ActivityModule(this)));
    }

    public ActivityComponent getActivityComponent() {
        // Builds a new ActivityComponent on each call and keeps only the latest one.
        activityComponent = ReactLogic.getInstance().getApplicationComponent().activityComponentFactory(new ActivityModule(this)).createActivityComponent();
        return activityComponent;
    }

    public C createComponent(ActivityComponentFactory component) {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityComponent = null;
        component = null;
    }
}
