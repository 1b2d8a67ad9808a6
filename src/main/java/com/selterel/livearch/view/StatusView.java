package com.selterel.livearch.view;

/**
 * A view that shows loading, error and empty states.
 */
public interface StatusView extends MvpView {
    void onLoadStart(boolean isRefresh);

    void hideStatus();

    void setErrorView(int viewId);

    void setEmptyView(int viewId);
}
