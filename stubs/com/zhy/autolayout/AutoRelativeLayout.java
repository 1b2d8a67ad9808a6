// Stand-in for AutoLayout (com.zhy:autolayout), not served on Maven Central: a plain RelativeLayout,
// sizes stay as the layout gives them instead of being scaled to the design screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
