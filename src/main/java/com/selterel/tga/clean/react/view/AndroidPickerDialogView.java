/*
 * Registers PickerLayout with React Native as the component AndroidPickerLayout, whose
 * selectedYearMonthTitle prop replaces the title text; a null prop leaves the current title in
 * place.
 */
package com.selterel.tga.clean.react.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class AndroidPickerDialogView extends SimpleViewManager<PickerLayout> {

    @Override
    public String getName() {
        return "AndroidPickerLayout";
    }

    @Override
    protected PickerLayout createViewInstance(ThemedReactContext reactContext) {
        return new PickerLayout(reactContext);
    }


    @ReactProp(name = "selectedYearMonthTitle")
    public void setSelectedYearMonth(PickerLayout pickerLayout, String buttonText) {
        pickerLayout.setmSelectedYearMonthTitle(buttonText);
    }
}
