package com.selterel.tga.clean.base.mvp;

/**
 * A screen that shows loading, error and empty states over its content. Screens override the
 * calls they handle.
 */
public interface StatusView extends MvpView, BaseView {

    default void setLoading(boolean show) {
    }

    default void resetStatus() {
    }
}
