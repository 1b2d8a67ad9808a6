package com.selterel.react.view;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.views.medal.MedalView;

/**
 * 主播勋章
 */
public class ReactMedalView extends SimpleViewManager {

    /**
     * These values are held by the manager, not per view. Every medal this manager updates
     * receives the latest values set.
     */
    private String anchorText;
    private int medalResource;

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
    }

    //主播名称
    @ReactProp(name = "anchorName")
    public void setAnchorName(MedalView view, String text){
        this.anchorText = text;
    }


    /**
     * The resource id from the "gradle" prop and the anchor name are applied together after each
     * update.
     */
    protected void applyMedal(MedalView view){
        super.onAfterUpdateTransaction(view);
        if (view != null){
            view.setMedalResource(medalResource);
            view.setMedalText(anchorText);
        }
    }
}
