package com.selterel.tga.clean.base.mvp;

/**
 * What the base screens offer their presenters and containers: retry/empty/load-more callbacks
 * and the status bar look. Screens override what they use.
 */
public interface BaseView {

    default void onRetry() {
    }

    default void onEmptyClick() {
    }

    default void onLoadMore() {
    }

    default void applyStatusBarMode(int statusBarMode) {
    }

    default void setStatusBarColor4(int color) {
    }

    default void setStatusBarColor(int color) {
        setStatusBarColor4(color);
    }

    default void setPageStatus(int status) {
    }
}
