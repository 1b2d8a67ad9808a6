/*
 * Base view for toolbar entries: a LinearLayout that keeps one data object and receives
 * onClick/onDeselect calls from ToolLayout's selection loop. Subclasses that show the data should
 * call super.setItem so getItem still returns it.
 */
package com.selterel.tga.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <pre>
 *     desc   : 用于显示菜单布局的view
 * </pre>
 */
public abstract class MenuItem extends LinearLayout implements Selectable {

    private Object item;

    public MenuItem(Context context) {
        super(context);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }
}
