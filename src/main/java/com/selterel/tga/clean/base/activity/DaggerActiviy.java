/*
 * Adds Dagger injection to BaseActivity through the initBeforeViews hook, which runs at the start
 * of onCreate before any layout. It makes sure the App is initialized, builds the activity
 * component, then creates the presenter. Both component fields are dropped on destroy.
 */
package com.selterel.tga.clean.base.activity;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.modules.ActivityModule;

public abstract class DaggerActiviy<C extends ActivityComponent> extends BaseActivity {

    C activityComponent;
    CommonActivityComponent subComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBeforeViews() {
        super.initBeforeViews();
        // Returning false from isInjectEnabled skips both the component and the presenter.
        if (isInjectEnabled()) {
            if (!App.isInitialized()) {
                App.getInstance().init();
            }
            initComponent();
            initPresenter();
        }
    }

    /**
     * 是否需要注入，子类重写本方法
     */
    public boolean isInjectEnabled() {
        return true;
    }

    protected void initPresenter() {
    }

    /**
     * 构建dagger 组件
     */
    public void initComponent() {
        // Stays null unless a subclass overrides createComponent.
        activityComponent = createComponent(App.getInstance().getAppComponent().plus(new ActivityModule(this)));
    }

    /**
     * 创建subcomponent,不强制转型
     */
    public CommonActivityComponent createSubComponent() {
        // Each call builds a new subcomponent and replaces the stored one.
        subComponent = App.getInstance().getAppComponent().plus(new ActivityModule(this)).build();
        return subComponent;
    }

    /**
     * 需要构建具体子类的component
     */
    public C createComponent(ComponentBuilder builder) {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cleared only after super.onDestroy has run the base cleanup.
        super.onDestroy();
        subComponent = null;
        activityComponent = null;
    }
}
