package com.selviren.liveroom.base.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseFragment;

/**
 * Fragment whose logic lives in the presenter named by its type argument. Clicks registered with
 * addOnClickListener, loadDatas and server errors go to the presenter.
 */
public abstract class BaseMvpFragment<P extends BaseMvpFragPresenter> extends BaseFragment {

    protected P mPresenter;
    private boolean attached;

    @SuppressWarnings("unchecked")
    public P presenter() {
        if (mPresenter == null) {
            mPresenter = Presenters.create(getClass(), BaseMvpFragPresenter.class);
        }
        if (!attached) {
            attached = true;
            mPresenter.onCreate(this);
        }
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onClick(View v, String key) {
        presenter().onClick(v, key);
    }

    @Override
    protected void loadDatas() {
        presenter().loadDatas();
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        presenter().handleServerErrorEvent(event);
    }

    /**
     * Hook of the task dialog fragment the host registers (YoyoExt.getTaskDialogFragmentCls):
     * called before the room hides it.
     */
    public void hideTask() {
    }

    /**
     * Hook of the task dialog fragment: tells it which kind of room shows it.
     */
    public void putRoomType(int roomType) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
