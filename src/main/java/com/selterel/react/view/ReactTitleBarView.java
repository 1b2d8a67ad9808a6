/*
 * Displays a TitleBarView inflated from a layout as "ReactTitleBarView". When the view's emitters
 * are registered, a click listener on its left control dispatches a BackClickEvent for the view.
 * The exported constants map the event name "onClickBack" to the JS prop of the same name, so a JS
 * onClickBack handler receives it. The "title" prop sets the title text.
 */
package com.selterel.react.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.d;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ac;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.coreviews.TitleBarView;
import com.selterel.react.R;

import java.util.Map;

public class ReactTitleBarView extends SimpleViewManager {

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final View view) {
        final TitleBarView titleBar = (TitleBarView) view;
        addBackClickListener(reactContext, titleBar);
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createTitleBarView(reactContext);
    }

    @Override
    public String getName() {
        return "ReactTitleBarView";
    }

    protected TitleBarView createTitleBarView(ThemedReactContext reactContext) {
        TitleBarView view = (TitleBarView) LayoutInflater.from(reactContext).inflate(R.layout.react_title_barview, null);
        return view;
    }

    protected void addBackClickListener(final ThemedReactContext reactContext,final TitleBarView titleBar) {
        // Keeps the base class's event emitter setup before the back-click listener is added.
        super.addEventEmitters(reactContext, titleBar);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is built with the title bar's view id, which React Native sets to the
                // component's tag, so it reaches the matching JS component.
                reactContext.b(ac.class).l()
                        .a(new BackClickEvent(titleBar.getId(), d.b()));
            }
        });
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder().put("onClickBack", MapBuilder.of("registrationName", "onClickBack")).build();
    }

    //标题
    @ReactProp(name = "title")
    public void setTitle(TitleBarView view, String title) {
        // Null or empty titles are skipped, leaving the current title text in place.
        if (!TextUtils.isEmpty(title)) {
            view.setTitleText(title);
        }
    }

}
