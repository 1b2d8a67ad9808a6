package com.selterel.tga.clean.hometab.tabpersonal;

/**
 * Hears each scroll of an ObservableScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
