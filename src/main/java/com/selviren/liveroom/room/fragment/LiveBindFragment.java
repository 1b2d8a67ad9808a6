package com.selviren.liveroom.room.fragment;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.DataImpl;

/**
 * A room screen made of logic parts (bindData): they are started when the screen loads its data,
 * follow its pause and resume, are rebound on reload and closed with its view. Their bus events
 * are mapped through this screen.
 */
public abstract class LiveBindFragment<P extends BaseMvpFragPresenter> extends BaseMvpFragment<P> implements Room, Room.OnReload {

    private DataImpl dataImpl;

    @Override
    protected void loadDatas() {
        dataImpl = new DataImpl(bindData());
        dataImpl.onStart();
        super.loadDatas();
    }

    @Override
    public void bindEvent(String action, Event.EventCallback callback) {
        mapEvent(action, callback);
    }

    @Override
    public void reload() {
        if (dataImpl != null) {
            dataImpl.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataImpl != null) {
            dataImpl.onResume();
        }
    }

    @Override
    public void onPause() {
        if (dataImpl != null) {
            dataImpl.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (dataImpl != null) {
            dataImpl.onClose();
        }
        super.onDestroyView();
    }
}
