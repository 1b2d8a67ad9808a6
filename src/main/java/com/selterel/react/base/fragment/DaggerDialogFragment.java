/*
 * Dialog fragment base that builds its injection component from the application's fragment
 * component factory. Subclasses override createComponent to return their component type; the
 * default leaves it null.
 */
package com.selterel.react.base.fragment;

import android.os.Bundle;

import com.selterel.react.app.ReactLogic;
import com.selterel.react.di.base.BaseComponent;
import com.selterel.react.di.component.FragmentComponent;
import com.selterel.react.di.component.FragmentComponentFactory;
import com.selterel.react.di.module.FragmentModule;

public abstract class DaggerDialogFragment<C extends BaseComponent> extends BaseDialogFragment {
    protected C component;
    FragmentComponent fragmentComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so the component already exists when the base class's
        // onCreate and all later callbacks run.
        initComponent();
        super.onCreate(savedInstanceState);
    }


    @SuppressWarnings("unchecked")
    public void initComponent() {

        component = createComponent(ReactLogic.getInstance().getApplicationComponent().fragmentComponentFactory(new FragmentModule(this)));
    }

    public C createComponent(FragmentComponentFactory component) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cleared when the fragment is destroyed; built again in onCreate.
        super.onDestroy();
        fragmentComponent = null;
        component = null;
    }
}
