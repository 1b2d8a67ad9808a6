/*
 * Drives a MedalView from the React Native props "gradle" and "anchorName". Each setter records
 * its value in a WeakHashMap keyed by the view, so an entry does not keep its view alive.
 * applyMedal runs after every update batch and copies that view's own resource and text onto it.
 */
package com.selterel.react.view;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.views.medal.MedalView;

/**
 * 主播勋章
 */
public class ReactMedalView extends SimpleViewManager {

    /**
     * These values are held by the manager, not per view. Each medal's own values are kept
     * in the maps below, keyed by its view.
     */
    private String anchorText;
    private int medalResource;
    private final Map<View, String> anchorTexts = new WeakHashMap<>();
    private final Map<View, Integer> medalResources = new WeakHashMap<>();

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createMedalView(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(View view) {
        applyMedal((MedalView) view);
    }

    @Override
    public String getName() {
        return "PLUReactMedalView";
    }


    protected MedalView createMedalView(ThemedReactContext reactContext){
        MedalView view = new MedalView(reactContext);
        return view;
    }

    //勋章资源id
    @ReactProp(name = "gradle")
    public void setGradle(MedalView view, int resource){
        this.medalResource = resource;
        medalResources.put(view, resource);
    }

    //主播名称
    @ReactProp(name = "anchorName")
    public void setAnchorName(MedalView view, String text){
        this.anchorText = text;
        anchorTexts.put(view, text);
    }


    protected void applyMedal(MedalView view){
        // Keeps the base class's after-update behaviour, since the override sends updates here
        // instead.
        super.onAfterUpdateTransaction(view);
        if (view != null){
            Integer resource = medalResources.get(view);
            // A view with no "gradle" value yet gets resource 0, and a missing name passes null to
            // setMedalText.
            view.setMedalResource(resource != null ? resource : 0);
            view.setMedalText(anchorTexts.get(view));
        }
    }
}
