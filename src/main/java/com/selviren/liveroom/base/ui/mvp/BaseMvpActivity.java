package com.selviren.liveroom.base.ui.mvp;

import android.view.View;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseActivity;

/**
 * Activity whose logic lives in the presenter named by its type argument.
 */
public abstract class BaseMvpActivity<P extends BaseMvpActPresenter> extends BaseActivity {

    protected P mPresenter;

    public P presenter() {
        if (mPresenter == null) {
            mPresenter = Presenters.create(getClass(), BaseMvpActPresenter.class);
        }
        return mPresenter;
    }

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
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
