/*
 * Shows the list_empty layout to React Native as RCTNoDataView, with its message set from the
 * emptyText prop after each prop update.
 */
package com.selterel.tga.clean.react.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.tga.R;

public class ReactNoDataView extends SimpleViewManager<View> {
    private TextView tvErrorMsg;
    /**
     * Held on the manager rather than per view, so the text applied is whichever emptyText this
     * manager received last; it starts as a fixed default message.
     */
    private String emptyText = "没有任何数据";

    @Override
    public String getName() {
        return "RCTNoDataView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        View view = LayoutInflater.from(reactContext).inflate(R.layout.list_empty, null);
        tvErrorMsg = (TextView) view.findViewById(R.id.tvErrorMsg);
        return view;
    }

    @ReactProp(name = "emptyText")
    public void setEmptyText(View view, String text) {
        this.emptyText = text;
    }

    @Override
    protected void onAfterUpdateTransaction(View view) {
        super.onAfterUpdateTransaction(view);

        ((TextView) view.findViewById(R.id.tvErrorMsg)).setText(emptyText);

    }
}
