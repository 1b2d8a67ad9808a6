/*
 * Exposes "RCTLoadingView" to React Native. Each instance is a fresh inflation of the loading
 * layout, and the view has no props or update handling.
 */
package com.selterel.react.view;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.selterel.react.R;

public class ReactLoadingView extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "RCTLoadingView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        View view = LayoutInflater.from(reactContext).inflate(R.layout.react_loading_layout, null);
        return view;
    }
}
