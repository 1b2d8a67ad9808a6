/*
 * Fragment base for MVP screens that inflates the layout from getLayoutId, binds views to it,
 * stores the host activity and calls onViewReady. When the activity is created it calls initViews
 * and then onActivityReady, and it unbinds views in onDestroyView.
 */
package com.selterel.tga.clean.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.di.component.PresenterComponent;

public abstract class BaseFragment<C extends PresenterComponent, V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<C, V, P> {

    protected Activity activity;
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root element are not resolved
        // against the container.
        rootView = View.inflate(getContext(), getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        onViewReady();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs after views are bound and the host activity exists.
        initViews();
        onActivityReady();
    }

    /**
     * Activity初始化完成
     */
    public void onActivityReady() {
    }

    /**
     * View初始化完成
     */
    public void onViewReady() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 返回根布局的layout id
     */
    abstract protected int getLayoutId();

    abstract protected void initViews();

}
