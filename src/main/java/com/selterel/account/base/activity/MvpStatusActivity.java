/*
 * Adds a status container that switches between content, empty and error views. Its initLayout
 * only looks up the container. A subclass that sets its own content view must call this after
 * setContentView, as MvpListActivity does. showContent, showEmpty and the view setters all need
 * the container to have been found.
 */
package com.selterel.account.base.activity;

import android.view.View;

import com.selterel.account.R;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.base.mvp.StatusView;
import com.selterel.account.di.component.AvatarResult;
import com.selterel.coreviews.CommonContainer;

public abstract class MvpStatusActivity<C extends AvatarResult, P extends BasePresenter2> extends MvpActivity<C, P> implements StatusView, CommonContainer.ContainerCallback {

    protected CommonContainer commonContainer;

    @Override
    protected void initLayout() {
        initCommonContainer();
    }

    protected void initCommonContainer(){
        commonContainer = (CommonContainer) findViewById(R.id.viewContainer);
        if (commonContainer != null) {
            commonContainer.setCommonView(this);
        }
    }

    public void showContent() {
        // Switches back to the default status, which shows the normal content.
        commonContainer.setStatus(CommonContainer.Status.DEFAULT);
    }

    public void showEmpty(boolean show) {
        commonContainer.showStatus(show, CommonContainer.Status.EMPTY);
    }

    @Override
    public void setErrorView(int layout) {
        commonContainer.setErrorView(layout);
    }

    @Override
    public void setEmptyView(int layout) {
        commonContainer.setEmptyView(layout);
    }

    @Override
    public void onErrorClick(View v) {

    }
}
