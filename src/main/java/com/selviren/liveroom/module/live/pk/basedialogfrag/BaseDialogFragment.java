package com.selviren.liveroom.module.live.pk.basedialogfrag;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.selterel.yoyo.commondep.presenter.Presenter;

/**
 * Dialog fragment that hands its lifecycle to its presenter (set by the subclass in mPresenter).
 */
public abstract class BaseDialogFragment<P extends Presenter> extends DialogFragment {

    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mPresenter != null) {
            mPresenter.onAttach();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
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
    public void onStop() {
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDetach();
    }
}
