package com.selterel.widget.tab;

import android.view.View;

/** A tap on the tab at [index] of a tab bar. */
public interface OnTabClickListener {
    void onTabClick(View view, int index);
}
