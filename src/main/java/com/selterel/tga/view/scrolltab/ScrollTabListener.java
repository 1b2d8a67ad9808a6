package com.selterel.tga.view.scrolltab;

import android.widget.AbsListView;

/**
 * Hears a tab page's list scroll (with the top of its first row), so the tab bar's host can follow.
 */
public interface ScrollTabListener {

    void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int firstChildTop);
}
