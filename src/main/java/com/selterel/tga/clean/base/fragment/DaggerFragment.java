package com.selterel.tga.clean.base.fragment;

import android.os.Bundle;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.components.ActivityComponent;
import com.selterel.tga.clean.dagger.graph.AppComponent;
import com.selterel.tga.clean.dagger.graph.ComponentHolder;
import com.selterel.tga.clean.dagger.modules.FragmentModule;

/**
 * Fragment base that builds a Dagger component from the app component plus a FragmentModule for
 * this fragment.
 */
public abstract class DaggerFragment<C extends ActivityComponent> extends BaseFragment {
    protected C component;
    AppComponent subComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // App.getInstance().getComponent() is used just below, so init must have run first.
        if (!App.isInitialized()) {
            App.getInstance().init();
        }
        // This runs before super.onCreate so that createPresenter in MvpFragment can already use
        // component.
        initComponent();
        super.onCreate(savedInstanceState);
    }

    public void initComponent() {
        component = createComponent(App.getInstance().getComponent().plus(new FragmentModule(this)));
    }

    public AppComponent buildSubComponent() {
        subComponent = App.getInstance()
                .getComponent()
                .plus(new FragmentModule(this))
                .build();
        return subComponent;
    }

    /**
     * The default returns null, so component stays null unless a subclass overrides this.
     */
    public C createComponent(ComponentHolder componentHolder) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are cleared with the view, but rebuilt only in onCreate.
        subComponent = null;
        component = null;
    }
}
