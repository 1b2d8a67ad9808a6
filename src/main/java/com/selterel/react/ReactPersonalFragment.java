/*
 * Reuses one static ReactRootView across fragment instances, building it on demand in onCreateView
 * if cacheRootView has not run yet. On the lifecycle destroy event the view is unmounted and the
 * cache cleared, so the next onCreateView starts the app again. Host resume and pause are
 * forwarded to the shared instance manager only when the host already has an instance.
 */
package com.selterel.react;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.selterel.react.app.ReactLogic;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.LogUtil2;

/**
 * Shows one process-wide ReactRootView for "SelteRelApp", kept in a static field. The annotated
 * lifecycle methods run only if this object is registered as a lifecycle observer.
 */
public class ReactPersonalFragment extends Fragment implements LifecycleObserver {

    private static ReactRootView cachedRootView;

    // Creates the root view ahead of time so it can be reused when the fragment is shown
    public static void cacheRootView() {
        LogUtil2.debug("正在cache view");
        ReactOption reactOption = ReactLogic.getInstance().getReactOption();
        // The view is built on ActivityTracker's context because this static method has no
        // fragment of its own.
        cachedRootView = new ReactRootView(ActivityTracker.getContext());
        // Launch options come from the shared ReactOption for page type 10001.
        cachedRootView.startReactApplication(ReactLogic.getInstance().getReactNativeHost().getReactInstanceManager(), "SelteRelApp", reactOption.getLaunchOptions(10001));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil2.debug("ReactRootView..." + cachedRootView);
        ReactRootView rootView;
        // Every call returns the same cached instance until destroy clears it.
        if (cachedRootView != null) {
            rootView = cachedRootView;
        } else {
            cacheRootView();
            rootView = cachedRootView;
        }
        return rootView;
    }

    private ReactNativeHost getReactNativeHost() {
        return ReactLogic.getInstance().getReactNativeHost();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        LogUtil2.debug("onResume");
        // hasInstance keeps this from creating an instance just to forward the event; the host
        // activity must implement DefaultHardwareBackBtnHandler or the cast throws.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        LogUtil2.debug("onPause");
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        LogUtil2.debug("onDestroy");
        if (cachedRootView != null) {
            // The JS app is unmounted before the static reference is dropped, so a later
            // cacheRootView starts it fresh.
            cachedRootView.unmountReactApplication();
            cachedRootView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
