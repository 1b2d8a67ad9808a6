package com.selterel.tga.clean.react.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.coreviews.level.LevelView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * "ReactPluLevelView". levelType and levelNum are stored per view, then applied together after
 * each prop batch.
 */
public class ReactLevelView extends SimpleViewManager<LevelView> {

    /**
     * Defaults until JS sets the props: level 1 of type "anchor".
     */
    private int levelNum = 1;
    private String levelType = "anchor";
    /**
     * Each view's own props, so a view that updates only one of them keeps its own other one.
     */
    private final Map<LevelView, Integer> levelNums = new WeakHashMap<>();
    private final Map<LevelView, String> levelTypes = new WeakHashMap<>();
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
        levelNums.put(pickerLayout, levelNum);
    }

    @ReactProp(name = "levelType")
    public void setLevelType(LevelView pickerLayout, String levelType) {
        levelTypes.put(pickerLayout, levelType);
    }

    @Override
    protected void onAfterUpdateTransaction(LevelView view) {
        super.onAfterUpdateTransaction(view);

        // One call applies both props, so their order of arrival does not matter.
        view.setLevel(levelTypes.containsKey(view) ? levelTypes.get(view) : levelType,
                levelNums.containsKey(view) ? levelNums.get(view) : levelNum);
    }
}
