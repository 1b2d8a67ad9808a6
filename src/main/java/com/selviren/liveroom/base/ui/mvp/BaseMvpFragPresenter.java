package com.selviren.liveroom.base.ui.mvp;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;

/**
 * Presenter of a BaseMvpFragment: receives the fragment's clicks, data loading and server errors,
 * and maps bus events through the fragment.
 */
public abstract class BaseMvpFragPresenter<F extends BaseMvpFragment> {

    protected F mFragment;

    public void onCreate(F fragment) {
        mFragment = fragment;
    }

    protected void loadDatas() {
    }

    protected void onClick(View view, String key) {
    }

    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    /**
     * Called when the fragment resumes (after its own onResume).
     */
    protected void onResume() {
    }

    /**
     * Called when the fragment pauses (before its own onPause).
     */
    protected void onPause() {
    }

    protected void onDestroy() {
    }

    public void mapEvent(String name, Event.EventCallback callback) {
        mFragment.mapEvent(name, callback);
    }

    public void unmapEvent(String name) {
        mFragment.unmapEvent(name);
    }

    public FragmentActivity getActivity() {
        return mFragment.getActivity();
    }

    public Context getContext() {
        return mFragment.getContext();
    }
}
