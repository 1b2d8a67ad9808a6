package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The sports room's PK panel above the chat (SportsChatListFragment): a RelativeLayout that keeps
 * the height it is given.
 */
public class FixHeightRelativeLayout extends RelativeLayout {

    public FixHeightRelativeLayout(Context context) {
        super(context);
    }

    public FixHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
