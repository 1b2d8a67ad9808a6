/*
 * Shows loading, empty, error or default content through a CommonContainer found as
 * R.id.viewContainer in the layout, and registers this fragment as its callback. Only initView
 * checks the container for null. Every other method dereferences it, so the layout must contain
 * that view.
 */
package com.selterel.livearch.fragment;

import android.view.View;

import com.selterel.coreviews.CommonContainer;
import com.selterel.livearch.R;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.view.StatusView;

public abstract class MvpStatusFragment<P extends Presenter> extends MvpFragment<P> implements
        CommonContainer.ContainerCallback, StatusView {
    protected CommonContainer statusContainer;

    @Override
    protected void initView(View view) {
        super.initView(view);
        statusContainer = (CommonContainer) view.findViewById(R.id.viewContainer);
        if (statusContainer != null) {
            statusContainer.setCommonView(this);
        }
    }

    public void showContent() {
        statusContainer.setStatus(CommonContainer.Status.DEFAULT);
    }

    /**
     * Passing false does nothing, and neither does it for showLoading. Only showEmpty can turn its
     * state off.
     */
    public void showError(boolean show) {
        if (show) {
            statusContainer.setStatus(CommonContainer.Status.ERROR);
        }
    }

    @Override
    public void onErrorClick(View v) {

    }

    public void showEmpty(boolean show) {
        statusContainer.toggleStatus(show,CommonContainer.Status.EMPTY);
    }

    public void showLoading(boolean show) {
        if (show) {
            statusContainer.setStatus(CommonContainer.Status.LOADING);
        }
    }

    @Override
    public void hideStatus() {
        statusContainer.hideStatusView();
    }

    /**
     * Shows loading only for a refresh. MvpListFragment overrides this to use needRefresh instead.
     */
    @Override
    public void onLoadStart(boolean isRefresh) {
        showLoading(isRefresh);
    }


    @Override
    public void setErrorView(int viewId) {
        statusContainer.setErrorView(viewId);
    }

    @Override
    public void setEmptyView(int viewId) {
        statusContainer.setEmptyView(viewId);
    }

}
