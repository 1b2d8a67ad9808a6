package com.selviren.liveroom.base.ui.mvp;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;

/**
 * Presenter of a BaseMvpActivity; onCreate runs inside the activity's onCreate, before its views
 * are built.
 */
public abstract class BaseMvpActPresenter<A extends BaseMvpActivity> {

    protected A mActivity;

    public void onCreate(A activity) {
        mActivity = activity;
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
        mActivity.mapEvent(name, callback);
    }

    public void unmapEvent(String name) {
        mActivity.unmapEvent(name);
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }
}
