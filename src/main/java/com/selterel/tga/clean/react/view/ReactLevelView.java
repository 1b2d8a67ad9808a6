package com.selterel.tga.clean.react.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.coreviews.level.LevelView;

/**
 * "ReactPluLevelView". levelType and levelNum are stored, then applied together after each prop
 * batch.
 */
public class ReactLevelView extends SimpleViewManager<LevelView> {

    /**
     * Defaults until JS sets the props: level 1 of type "anchor".
     */
    private int levelNum = 1;
    private String levelType = "anchor";
    @Override
    public String getName() {
        return "ReactPluLevelView";
    }

    @Override
    protected LevelView createViewInstance(ThemedReactContext reactContext) {
        return new LevelView(reactContext);
    }

    @ReactProp(name = "levelNum")
    public void setLevelNum(LevelView pickerLayout, int levelNum) {
        this.levelNum = levelNum;
    }

    @ReactProp(name = "levelType")
    public void setLevelType(LevelView pickerLayout, String levelType) {
        this.levelType = levelType;
    }

    @Override
    protected void onAfterUpdateTransaction(LevelView view) {
        super.onAfterUpdateTransaction(view);

        // One call applies both props, so their order of arrival does not matter.
        view.setLevel(levelType, levelNum);
    }
}
