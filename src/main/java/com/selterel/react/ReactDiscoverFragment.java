/*
 * Shows a React Native root view that is kept in a static field, so it can outlive a single
 * fragment instance. createCachedView starts the app component with the shared instance manager
 * and the launch options built for 10002. onCreateView reuses that view, or creates it on first
 * use. The lifecycle-annotated methods run only when this object is added as an observer of a
 * lifecycle; they forward resume and pause to the instance manager, and on destroy they unmount
 * and drop the cached view.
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

public class ReactDiscoverFragment extends Fragment implements LifecycleObserver {
  private static ReactRootView cachedView;


  public static void createCachedView() {
    LogUtil2.debug("正在cache view");
    ReactOption reactOption = ReactLogic.getInstance().getReactOption();
    // Uses ActivityTracker's context instead of a fragment's, which lets this static method run
    // with no fragment at hand.
    cachedView = new ReactRootView(ActivityTracker.getContext());
    cachedView.startReactApplication(ReactLogic.getInstance().getReactNativeHost().getReactInstanceManager(),
        "SelteRelApp", reactOption.getLaunchOptions(10002));
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    LogUtil2.debug("ReactRootView..." + cachedView);
    if (cachedView != null) {
      return cachedView;
    }
    createCachedView();
    return cachedView;
  }


  private ReactNativeHost getReactHost() {
    return ReactLogic.getInstance().getReactNativeHost();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) public void resume() {
    LogUtil2.debug("onResume");
    if (getReactHost().hasInstance()) {
      // The hosting activity must implement DefaultHardwareBackBtnHandler, or this cast throws.
      getReactHost().getReactInstanceManager().onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) public void pause() {
    LogUtil2.debug("onPause");
    if (getReactHost().hasInstance()) {
      getReactHost().getReactInstanceManager().onHostPause(getActivity());
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void destroy() {
    LogUtil2.debug("onDestroy");
    if (cachedView != null) {
      // Unmounting and nulling the static view makes the next onCreateView build a fresh one.
      cachedView.unmountReactApplication();
      cachedView=null;
    }
  }
}
