/*
 * View manager registered with JavaScript as "PluErrorView" that shows a fixed error layout and
 * takes no props.
 */
package com.selterel.react.view;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.selterel.react.R;

public class ReactErrorView extends SimpleViewManager<View> {

    @Override
    public String getName() {
        return "PluErrorView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // Inflated without a parent, so the layout's root layout params are not applied.
        return LayoutInflater.from(reactContext).inflate(R.layout.react_error, null);
    }

}
