package com.selviren.liveroom.base.ui.mvp;

import android.view.View;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;

/**
 * Dialog fragment whose logic lives in the presenter named by its type argument.
 */
public abstract class BaseMvpDialogFragment<P extends BaseMvpDialogFragPresenter> extends BaseDialogFragment {

    protected P mPresenter;

    public P presenter() {
        if (mPresenter == null) {
            mPresenter = Presenters.create(getClass(), BaseMvpDialogFragPresenter.class);
        }
        return mPresenter;
    }

    /**
     * The dialog builds a new event holder with every view, so the presenter maps its events again.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void preLoadView() {
        super.preLoadView();
        presenter().onCreate(this);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
