/*
 * Wraps the stream view made by the StreamComponentProvider factory in a FrameLayout, so a layout
 * can declare it without knowing the concrete view class. The constructor calls getLzStreamView,
 * which creates and caches the view, and then attaches it, flattening its children only when its
 * class is exactly FrameLayout.
 */
package com.selterel.streamproxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.streamproxy.StreamComponentProvider;

import java.util.ArrayList;
import java.util.List;

public class LzStreamerLayout<T extends LzStreamView> extends FrameLayout {


    protected View layoutView;

    public LzStreamerLayout(Context context) {
        this(context, null);
    }

    public LzStreamerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LzStreamerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    private void initLayout() {
        layoutView = getLzStreamView();
        if (layoutView != null) {
            if (layoutView.getClass() == FrameLayout.class) {
                FrameLayout temporaryLayout = (FrameLayout) layoutView;
                List<View> childList = new ArrayList<>();
                for (int i = 0; i < temporaryLayout.getChildCount(); i++) {
                    View child = temporaryLayout.getChildAt(i);
                    childList.add(child);
                }
                ((FrameLayout) layoutView).removeAllViews();
                for (int j = 0; j < childList.size(); j++) {
                    addView(childList.get(j));
                }
            } else {
                // The stream view is added as a single child filling this layout's frame.
                addView(layoutView);
            }
        }

    }

    /**
     * Cached stream view; the constructor's call creates it, so every later getLzStreamView call
     * returns that same instance.
     */
    private T streamView;
    public T getLzStreamView(){
        if (streamView == null) {
            // The provider's factory must be ready before this layout is constructed, for example
            // before it is inflated; the cast to T is unchecked, so a wrong type only fails where
            // the result is used as T.
            streamView = (T) StreamComponentProvider.getInstance().getStreamViewFactory().createStreamView(getContext());
        }
        return streamView;
    }
}
