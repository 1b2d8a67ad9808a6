package com.selterel.react.view;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactMedalProgressBar extends SimpleViewManager {

    /**
     * These values are held by the manager and are the latest set on any bar. Each bar is given
     * its own text and max directly, and its own progress from the per-view map below.
     */
    private int max, current;
    private String text;
    private final Map<MedalProgressBar, Integer> currents = new WeakHashMap<>();

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createProgressBar(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(View view) {
        applyProgressBar((MedalProgressBar) view);
    }

    @Override
    public String getName() {
        return "ReactMedalProgressBar";
    }

    protected MedalProgressBar createProgressBar(ThemedReactContext reactContext) {
        // a horizontal bar: the default style is indeterminate only and ignores max and progress
        MedalProgressBar progressledBar = new MedalProgressBar(reactContext, null, android.R.attr.progressBarStyleHorizontal);
        return progressledBar;
    }

    //进度标题
    @ReactProp(name = "text")
    public void setText(MedalProgressBar view, String text) {
        this.text = text;
        view.setText(text);
    }

    //进度最大值
    @ReactProp(name = "maxNum")
    public void setMax(MedalProgressBar view, int max) {
        this.max = max;
        view.setMax(max);
    }

    //当前进度值
    @ReactProp(name = "currentNum")
    public void setCurrent(MedalProgressBar view, int current) {
        this.current = current;
        currents.put(view, current);
    }

    /**
     * The max is applied before the progress, so the progress is set against the new maximum.
     */
    protected void applyProgressBar(MedalProgressBar view) {
        super.onAfterUpdateTransaction(view);
        if (view != null){
            Integer viewCurrent = currents.get(view);
            if (viewCurrent != null) {
                view.setProgress(viewCurrent);
            }
        }
    }
}
