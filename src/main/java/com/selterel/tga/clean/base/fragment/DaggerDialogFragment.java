/*
 * Gives dialog fragments a Dagger component. onCreate builds it, from the app component plus a
 * FragmentModule for this fragment, before the rest of the creation chain runs, and onDestroy
 * drops it.
 */
package com.selterel.tga.clean.base.fragment;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.modules.FragmentModule;

public abstract class DaggerDialogFragment<C extends ActivityComponent> extends BaseDialogFragment {
    protected C component;
    CommonActivityComponent subComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclass onCreate code, such as MvpDialogFragment's
        // createPresenter, already sees component.
        initComponent();
        super.onCreate(savedInstanceState);
    }

    public void initComponent() {
        component = createComponent(App.getInstance().getAppComponent().plus(new FragmentModule(this)));
    }

    public CommonActivityComponent buildSubComponent() {
        // Each call builds a new CommonActivityComponent with a fresh FragmentModule and replaces
        // the one held before.
        subComponent = App.getInstance()
                .getAppComponent()
                .plus(new FragmentModule(this))
                .build();
        return subComponent;
    }

    /**
     * Subclasses return their component built from the given builder; with this default, component
     * stays null.
     */
    public C createComponent(ComponentBuilder componentHolder) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are cleared when the fragment is destroyed; built again in onCreate.
        subComponent = null;
        component = null;
    }
}
