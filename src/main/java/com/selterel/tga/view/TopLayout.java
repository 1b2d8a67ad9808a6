/*
 * Limits its measured size to the screen width and to the screen height minus the status bar, both
 * taken once from the display metrics at construction. The status bar height from StatusBarCompat
 * is subtracted only below API 19.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.selterel.tga.utils.StatusBarCompat;

public class TopLayout extends RelativeLayout {

    private DisplayMetrics displayMetrics;
    private int statusBarHeight;
    private int contentHeight;

    public TopLayout(Context context, AttributeSet attrs){
        super(context, attrs);

        displayMetrics = getResources().getDisplayMetrics();
        if(Build.VERSION.SDK_INT < 19){
            statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
        }else{
            statusBarHeight = 0;
        }
        // Example: with a 1920 px screen height and a 50 px status bar, the content height is 1870
        // px.
        contentHeight = displayMetrics.heightPixels - statusBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored. AT_MOST lets the content be smaller than the cap, and
        // the cap keeps the values from construction.
        super.onMeasure(MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST));
    }
}
