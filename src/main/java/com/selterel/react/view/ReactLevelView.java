/*
 * Registers LevelView with React Native as "ReactPluLevelView". The levelNum and levelType props
 * are kept apart in two weak maps keyed by view, so a batch that changes only one prop still
 * passes both values to setLevel. A view that has never received a prop falls back to level 1 and
 * type "anchor".
 */
package com.selterel.react.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.coreviews.level.LevelView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Level props are stored per view on the manager and pushed to the view together in
 * onAfterUpdateTransaction.
 */
public class ReactLevelView extends SimpleViewManager<LevelView> {
    private int levelNum = 1;// 用户等级
    private String levelType = "anchor";// 用户类型
    /**
     * Weak keys let an entry disappear once its LevelView is garbage collected, so the manager
     * does not keep unmounted views alive.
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
    public void setLevelNum(LevelView view, int levelNum) {
        levelNums.put(view, levelNum);
    }

    @ReactProp(name = "levelType")
    public void setLevelType(LevelView view, String levelType) {
        levelTypes.put(view, levelType);
    }

    @Override
    protected void onAfterUpdateTransaction(LevelView view) {
        super.onAfterUpdateTransaction(view);
        // The lookup uses containsKey rather than a null test, so a null levelType that React
        // stored for a view is passed to setLevel as it is and does not fall back to "anchor".
        view.setLevel(levelTypes.containsKey(view) ? levelTypes.get(view) : levelType,
                levelNums.containsKey(view) ? levelNums.get(view) : levelNum);
    }
}
