package com.selviren.liveroom.base.ui.mvp;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;

/**
 * Presenter of a BaseMvpDialogFragment. onCreate runs each time the dialog builds its view, after
 * the dialog's event holder exists, so events may be mapped there.
 */
public abstract class BaseMvpDialogFragPresenter<F extends BaseMvpDialogFragment> {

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
