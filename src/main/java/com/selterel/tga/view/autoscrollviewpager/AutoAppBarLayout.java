package com.selterel.tga.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar in AutoLayout's family (com.zhy.autolayout): sizes stay as the layout gives them.
 */
public class AutoAppBarLayout extends AppBarLayout {

    public AutoAppBarLayout(Context context) {
        super(context);
    }

    public AutoAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
