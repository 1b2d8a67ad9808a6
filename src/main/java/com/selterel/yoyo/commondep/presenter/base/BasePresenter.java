package com.selterel.yoyo.commondep.presenter.base;

import com.selterel.yoyo.commondep.presenter.Presenter;
import com.selterel.yoyo.commondep.view.MvpView;

/** A presenter holding its view; the lifecycle hooks do nothing unless a subclass needs them. */
public abstract class BasePresenter<V extends MvpView> implements Presenter {

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedToWindow() {
    }
}
