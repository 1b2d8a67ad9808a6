/*
 * Same status container as the dialog variant, for screen fragments: initView, after the parent
 * chain, finds R.id.viewContainer and registers this class with it. The show methods set its
 * default, loading, error or empty state. Each method checks the container for null, so layouts
 * without one still work.
 */
package com.selterel.tga.clean.base.fragment;

import android.view.View;

import com.selterel.coreviews.CommonContainer;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.StatusView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * 带加载、错误、空状态视图的Fragment基类
 */
public abstract class MvpStatusFragment<C extends ActivityComponent, P extends BasePresenter2> extends MvpFragment<C, P> implements CommonContainer.ContainerCallback, StatusView {
    protected CommonContainer commonContainer;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        commonContainer = (CommonContainer) contentView.findViewById(R.id.viewContainer);
        if (commonContainer != null) {
            commonContainer.setCommonView(this);
        }
    }

    public void showDefaultStatus() {
        if (commonContainer != null) {
            commonContainer.setStatus(CommonContainer.Status.DEFAULT);
        }
    }

    public void showError(boolean show) {
        // Only a true flag acts; false leaves the status as it is, and showDefaultStatus resets
        // it. showLoading behaves the same way.
        if (null != commonContainer && show) {
            commonContainer.setStatus(CommonContainer.Status.ERROR);
        }
    }

    public void showEmpty(boolean show) {
        // The flag goes through unchanged, so false also reaches the container.
        if (null != commonContainer) {
            commonContainer.showStatus(show, CommonContainer.Status.EMPTY);
        }
    }

    public void showLoading(boolean show) {
        if (null != commonContainer && show) {
            commonContainer.setStatus(CommonContainer.Status.LOADING);
        }
    }


    @Override
    public void onRetry() {
        if (null != commonContainer) {
            commonContainer.retry();
        }
    }

    @Override
    public void setLoading(boolean show) {
        // The list subclass overrides this to show loading only while needRefresh is also true.
        showLoading(show);
    }

    @Override
    public void setErrorView(int viewId) {
        if (null != commonContainer) {
            commonContainer.setErrorView(viewId);
        }
    }

    @Override
    public void onErrorClick(View v) {
    }

    @Override
    public void setEmptyView(int viewId) {
        if (null != commonContainer) {
            commonContainer.setEmptyView(viewId);
        }
    }

}
