// Stand-in for AutoLayout (com.zhy:autolayout), not served on Maven Central: a plain LinearLayout,
// sizes stay as the layout gives them instead of being scaled to the design screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
