/*
 * Abstract linear layout that only passes each constructor straight to BaseLinearLayout; it adds
 * no Dagger component, presenter or other behavior of its own.
 */
package com.selterel.tga.clean.base.layout;

import android.content.Context;
import android.util.AttributeSet;

public abstract class SimpleDaggerLinearLayout extends BaseLinearLayout {
    public SimpleDaggerLinearLayout(Context context) {
        super(context);
    }

    public SimpleDaggerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDaggerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
