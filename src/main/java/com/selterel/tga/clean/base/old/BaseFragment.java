/*
 * Inflates the layout named by getLayoutId, binds its views with ButterKnife, then runs hooks in a
 * fixed order: setupViews while the view is created, then initData and loadData once the activity
 * is created. Subclasses supply the layout id and initData, and may override setupViews and
 * loadData, which do nothing here. Component and presenter handling come from MvpFragment.
 */
package com.selterel.tga.clean.base.old;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.di.component.FragmentComponent;

public abstract class BaseFragment<C extends FragmentComponent, V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<C, V, P> {

    protected Activity activity;
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the container argument is not used and the root
        // element's layout params are not applied against it.
        rootView = View.inflate(getContext(), getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        // activity is cached only here, so it stays null until the first view is created and code
        // reading it must run after this point.
        activity = getActivity();
        setupViews();
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before loadData, so loadData can rely on whatever initData sets up.
        initData();
        loadData();
    }

    /**
     * 给具体实现类重写,这里就根据自己实际需求来
     */
    public void loadData() {

    }

    public void setupViews(){

    }

    protected abstract void initData();

    /**
     * 根布局的资源 id
     */
    @LayoutRes
    protected abstract int getLayoutId();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
