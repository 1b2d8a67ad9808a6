/*
 * A ListView whose three constructors all install a transparent selector, so pressed or focused
 * rows show no highlight.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class GridListView extends ListView {
    public GridListView(Context context) {
        super(context);
        setTransparentSelector();
    }

    public GridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransparentSelector();
    }

    public GridListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTransparentSelector();
    }

    /**
     * Uses the platform's transparent colour resource as the selector drawable.
     */
    private void setTransparentSelector(){
        setSelector(android.R.color.transparent);
    }
}
