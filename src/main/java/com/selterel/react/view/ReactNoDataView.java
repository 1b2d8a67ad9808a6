/*
 * Shows the empty-list layout as "RCTNoDataView". The "emptyText" prop is stored in one manager
 * field, and after each update batch that text is written to the tvErrorMsg TextView of the view
 * being updated.
 */
package com.selterel.react.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.react.R;

public class ReactNoDataView extends SimpleViewManager<View> {

    /**
     * Applied until an "emptyText" prop arrives. Because the manager owns it, the value last set
     * on any view is the one written on the next update.
     */
    private String emptyText = "没有任何数据";

    /**
     * This holds the TextView of the most recently created view; updates write to the TextView
     * of the view passed in.
     */
    private TextView emptyTextView;

    @Override
    public String getName() {
        return "RCTNoDataView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        View view = LayoutInflater.from(reactContext).inflate(R.layout.react_list_empty, null);
        emptyTextView = view.findViewById(R.id.tvErrorMsg);
        return view;
    }

    @ReactProp(name = "emptyText")
    public void setEmptyText(View view, String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    protected void onAfterUpdateTransaction(View view) {
        super.onAfterUpdateTransaction(view);
        ((TextView) view.findViewById(R.id.tvErrorMsg)).setText(emptyText);
    }
}
