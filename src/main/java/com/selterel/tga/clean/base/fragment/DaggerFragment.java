/*
 * Same component setup as the dialog variant, for screen fragments. onCreate first makes sure the
 * App is initialized, then builds component from the app component plus a FragmentModule, then
 * runs the rest of onCreate; onDestroy drops both components.
 */
package com.selterel.tga.clean.base.fragment;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.modules.FragmentModule;

public abstract class DaggerFragment<C> extends BaseFragment {
    protected C component;
    CommonActivityComponent subComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // App.getInstance().getAppComponent() is used just below, so init must have run first.
        if (!App.isInitialized()) {
            App.getInstance().init();
        }
        // Runs before super.onCreate, so MvpFragment's createPresenter can already use component.
        initComponent();
        super.onCreate(savedInstanceState);
    }

    public void initComponent() {
        component = createComponent(App.getInstance().getAppComponent().plus(new FragmentModule(this)));
    }

    public CommonActivityComponent buildSubComponent() {
        // Builds a new component on each call, replacing the one held before.
        subComponent = App.getInstance()
                .getAppComponent()
                .plus(new FragmentModule(this))
                .build();
        return subComponent;
    }

    /**
     * Defaults to null; subclasses override it to build their component from the builder.
     */
    public C createComponent(ComponentBuilder componentHolder) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are cleared with the fragment, matching their creation in onCreate.
        subComponent = null;
        component = null;
    }
}
