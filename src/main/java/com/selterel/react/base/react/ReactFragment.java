package com.selterel.react.base.react;

import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.selterel.react.app.ReactLogic;
import com.selterel.react.di.component.FragmentComponent;
import com.selterel.tga.clean.base.fragment.DaggerFragment;

/**
 * Fragment form of a React page: injects itself (initInject) before the clean fragment base runs,
 * then starts the app's JS module in the subclass's root view with its launch options, on the
 * module's shared host.
 */
public abstract class ReactFragment<C> extends DaggerFragment<C> {

    public abstract void initInject();

    public abstract Bundle getLaunchOptions();

    public abstract ReactRootView getReactRootView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initInject();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getReactRootView().startReactApplication(getReactInstanceManager(), "SelteRelApp", getLaunchOptions());
    }

    @Override
    public void onDestroyView() {
        getReactRootView().unmountReactApplication();
        super.onDestroyView();
    }

    public FragmentComponent getFragmentComponent() {
        return ReactLogic.getInstance().getApplicationComponent().fragmentComponent();
    }

    public ReactNativeHost getReactNativeHost() {
        return ReactLogic.getInstance().getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }
}
