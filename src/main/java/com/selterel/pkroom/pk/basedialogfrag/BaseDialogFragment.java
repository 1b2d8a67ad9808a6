package com.selterel.pkroom.pk.basedialogfrag;

import androidx.fragment.app.DialogFragment;

import com.selterel.yoyo.commondep.presenter.Presenter;
import com.selterel.yoyo.commondep.view.MvpView;

/**
 * Dialog base of the PK module: forwards the lifecycle to the presenter once it is set.
 */
public abstract class BaseDialogFragment<P extends Presenter> extends DialogFragment implements MvpView {

    protected P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
