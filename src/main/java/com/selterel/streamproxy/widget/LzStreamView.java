/*
 * Hosts a video-stream rendering surface inside a FrameLayout: on construction it inflates the
 * subclass's getLayout resource and attaches its content, and subclasses return their rendering
 * view of type S from getSurfaceView. When the inflated root is exactly a FrameLayout, its
 * children are moved up into this view so no extra nesting layer is added; any other root is added
 * whole as one child.
 */
package com.selterel.streamproxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 提供视频流渲染显示容器，需要指定显示的surfaceview的类型
 *
 */

public abstract class LzStreamView <S extends View> extends FrameLayout{

    /**
     * Root of the inflated layout; for a plain FrameLayout root it stays detached, since only its
     * children are moved into this view.
     */
    protected View layoutView;

    public LzStreamView(Context context) {
        this(context, null);
    }

    public LzStreamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LzStreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor, so a subclass's getLayout must not rely on its own instance
        // fields, which are not yet assigned at this point.
        initLayout();
    }

    protected void initLayout() {
        layoutView = LayoutInflater.from(getContext()).inflate(getLayout(), this, false);
        if (layoutView != null) {
            // Exact class match, so a subclass of FrameLayout is not unwrapped and is added as a
            // single child instead.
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
                addView(layoutView);
            }
        }
    }

    protected abstract int getLayout();

    public abstract S getSurfaceView();

}
