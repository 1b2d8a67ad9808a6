/*
 * Routes page states (content, loading, error, empty) to an optional CommonContainer with id
 * viewContainer, and every method does nothing when the layout lacks that view. The container is
 * looked up once in setupLayout, so the content view must already be set by then. showError and
 * showLoading only switch a state on; showContent or resetStatus switches it back.
 */
package com.selterel.tga.clean.base.activity;

import android.view.View;

import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.CommonContainer.ContainerCallback;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.StatusView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.utils.android.LogUtil2;

/**
 * des:提供Presenter支持的Activity中含有状态页
 */

public abstract class MvpStatusActivity<C extends ActivityComponent, P extends BasePresenter2>
        extends MvpActivity<C, P> implements ContainerCallback, StatusView {

    protected CommonContainer statusContainer;


    @Override
    protected void setupLayout() {
        // The content view is not set here; subclasses set it before calling super, as the list
        // screen does.
        initStatusContainer();
    }

    protected void initStatusContainer() {
        statusContainer = (CommonContainer) findViewById(R.id.viewContainer);
        if (statusContainer != null) {
            // Registers this activity as the container's ContainerCallback.
            statusContainer.setCommonView(this);
        }
    }

    public void showContent() {
        if (statusContainer != null) {
            statusContainer.setStatus(CommonContainer.Status.DEFAULT);
        }
    }

    public void showError(boolean isError) {
        // false is ignored, so passing false never hides an error already shown.
        if (statusContainer != null && isError) {
            statusContainer.setStatus(CommonContainer.Status.ERROR);
        }
    }

    public void showEmpty(boolean isEmpty) {
        if (statusContainer != null) {
            statusContainer.showStatus(isEmpty, CommonContainer.Status.EMPTY);
        }
    }

    public void showLoading(boolean loading) {
        LogUtil2.debug(loading);
        // false is only logged; the loading state is left by showContent or resetStatus.
        if (statusContainer != null && loading) {
            statusContainer.setStatus(CommonContainer.Status.LOADING);
        }
    }

    @Override
    public void resetStatus() {
        if (statusContainer != null) {
            statusContainer.resetStatus();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Subclasses may narrow this; the list screen shows loading only on its first load.
        showLoading(isLoading);
    }

    @Override
    public void setErrorView(int res) {
        if (statusContainer != null) {
            statusContainer.setErrorView(res);
        }
    }

    @Override
    public void setEmptyView(int res) {
        if (statusContainer != null) {
            statusContainer.setEmptyView(res);
        }
    }

    @Override
    public void onErrorClick(View v) {

    }
}
