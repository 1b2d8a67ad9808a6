/*
 * React Native view manager that exposes PickerLayout to JavaScript as "AndroidPickerLayout" and
 * forwards the selectedYearMonthTitle prop to its title.
 */
package com.selterel.react.view;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Describe: Android日期选择Dialog
 */
public class AndroidPickerDialogView extends SimpleViewManager {

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createPickerLayout(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidPickerLayout";
    }

    /**
     * Subclasses can override this factory to supply their own PickerLayout.
     */
    protected PickerLayout createPickerLayout(ThemedReactContext reactContext) {
        return new PickerLayout(reactContext);
    }

    /**
     * A null title is ignored by setTitle, so the current text stays.
     */
    @ReactProp(name = "selectedYearMonthTitle")
    public void setSelectedYearMonth(PickerLayout view, String title) {
        view.setTitle(title);
    }

}
