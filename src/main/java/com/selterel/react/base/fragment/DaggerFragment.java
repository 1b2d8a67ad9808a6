/*
 * Fragment base that creates its injection component in onCreate from the application's fragment
 * component factory, before BaseFragment builds the view and calls initView and loadData.
 * createComponent returns null unless a subclass overrides it; getFragmentComponent builds a
 * separate FragmentComponent.
 */
package com.selterel.react.base.fragment;

import android.os.Bundle;

import com.selterel.react.app.ReactLogic;
import com.selterel.react.di.base.BaseComponent;
import com.selterel.react.di.component.FragmentComponent;
import com.selterel.react.di.component.FragmentComponentFactory;
import com.selterel.react.di.module.FragmentModule;

public abstract class DaggerFragment<C extends BaseComponent> extends BaseFragment {
    protected C component;
    FragmentComponent fragmentComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the component is ready for every callback that follows.
        initComponent();
        super.onCreate(savedInstanceState);
    }


    @SuppressWarnings("unchecked")
    public void initComponent() {

        component = createComponent(ReactLogic.getInstance().getApplicationComponent().fragmentComponentFactory(new FragmentModule(this)));
    }

    public FragmentComponent getFragmentComponent() {
        // A new component is created on each call, and the latest one is kept until onDestroyView.
        fragmentComponent = ReactLogic.getInstance().getApplicationComponent().fragmentComponentFactory(new FragmentModule(this)).createFragmentComponent();
        return fragmentComponent;
    }

    public C createComponent(FragmentComponentFactory component) {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The fragment component is cleared with the view; component is kept until onDestroy,
        // so a recreated view still sees it.
        super.onDestroyView();
        fragmentComponent = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        component = null;
    }
}
