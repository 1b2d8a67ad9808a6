// Stand-in for hongyangAndroid's FlowLayout (com.zhy:flowlayout-lib 1.0.3, not served): the tag row the search
// history fills; here a plain wrapping-free horizontal row.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlowLayout extends LinearLayout {
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
