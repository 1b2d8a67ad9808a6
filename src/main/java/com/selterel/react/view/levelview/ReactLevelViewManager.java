/*
 * Exposes ReactLevelView to React Native as "ReactPluLevelView" and maps the levelNum and
 * levelType props to its setters. After each prop transaction, onAfterUpdateTransaction calls
 * dropLevelView. That runs the base hook and then applyLevel, so both props reach the view in one
 * update.
 */
package com.selterel.react.view.levelview;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactLevelViewManager extends SimpleViewManager {

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createLevelView(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(View view) {
        dropLevelView((ReactLevelView) view);
    }

    @Override
    public String getName() {
        return "ReactPluLevelView";
    }


    /**
     * This overridable factory is used by createViewInstance, so a subclass can supply a
     * ReactLevelView subtype.
     */
    protected ReactLevelView createLevelView(ThemedReactContext reactContext){
        return new ReactLevelView(reactContext);
    }

    @ReactProp(name = "levelNum")
    public void setLevelNum(ReactLevelView root, int levelNum) {
        root.setReactLevel(levelNum);
    }

    @ReactProp(name = "levelType")
    public void  setLevelType(ReactLevelView root, String level) {
        root.setReactType(level);
    }

    protected void dropLevelView(ReactLevelView view) {
        super.onAfterUpdateTransaction(view);
        view.applyLevel();
    }

}
