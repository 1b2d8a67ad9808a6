/*
 * Base fragment that switches a shared container view between content, error and loading states.
 * initView looks up the container by id and registers this fragment as its callback; the show and
 * set methods then forward to it, so the fragment's layout must hold that container before any of
 * them is called.
 */
package com.selterel.tga.clean.base.fragment;

import android.view.View;

import com.selterel.coreviews.CommonContainer;
import com.selterel.tga.R;

/**
 * Description: <br> fragment基类，提供错误/空视图
 */

public abstract class StatusFragment extends BaseFragment implements
        CommonContainer.ContainerCallback{
    protected CommonContainer commonContainer;

    @Override
    protected void initView(View view) {
        super.initView(view);
        commonContainer = view.findViewById(R.id.viewContainer);
        if (commonContainer != null){
            commonContainer.setCommonView(this);
        }
    }

    public void showContent(){
        commonContainer.setStatus(CommonContainer.Status.DEFAULT);
    }

    /**
     * Passing false does nothing and does not hide the error; call showContent to leave the error
     * state.
     */
    public void showError(boolean show) {
        if (show){
            commonContainer.setStatus(CommonContainer.Status.ERROR);
        }
    }

    public void showLoading(boolean show) {
        if (show){
            commonContainer.setStatus(CommonContainer.Status.LOADING);
        }
    }

    @Override
    public void setErrorView(int errorView) {
        commonContainer.setErrorView(errorView);
    }

    @Override
    public void onErrorClick(View view) {

    }

    @Override
    public void setEmptyView(int emptyViewId) {
        commonContainer.setEmptyView(emptyViewId);
    }

}
