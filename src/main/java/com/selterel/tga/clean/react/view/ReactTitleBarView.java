/*
 * Provides TitleBarView to React Native as ReactTitleBarView, inflated from react_title_barview,
 * and turns taps on its left control into an onClickBack event for JavaScript.
 */
package com.selterel.tga.clean.react.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.SystemClock;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.tga.R;
import com.selterel.tga.clean.react.event.ClickBackEvent;
import com.selterel.coreviews.TitleBarView;

import java.util.Map;

public class ReactTitleBarView extends SimpleViewManager<TitleBarView> {

    @Override
    public String getName() {
        return "ReactTitleBarView";
    }

    @Override
    protected TitleBarView createViewInstance(final ThemedReactContext reactContext) {

        return (TitleBarView) LayoutInflater.from(reactContext).inflate(R.layout.react_title_barview, null);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final TitleBarView view) {
        super.addEventEmitters(reactContext, view);
        // Dispatches a ClickBackEvent tagged with this view's id and a nanosecond timestamp
        // through the UIManager event dispatcher, which routes it to the JS component with that
        // tag.
        view.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                        new ClickBackEvent(view.getId(), SystemClock.nanoTime()));
            }
        });
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers onClickBack as a direct event whose JS prop is also onClickBack; the event
        // name ClickBackEvent reports must match this key for the prop to be called.
        return MapBuilder.<String, Object>builder()
                .put("onClickBack",
                        MapBuilder.of("registrationName", "onClickBack"))
                .build();
    }

    @ReactProp(name = "title")
    public void setTitle(TitleBarView view, String title) {
        // A null or empty title is skipped, so the bar keeps the title it already had.
        if (!TextUtils.isEmpty(title))
            view.setTitleText(title);
    }


}
