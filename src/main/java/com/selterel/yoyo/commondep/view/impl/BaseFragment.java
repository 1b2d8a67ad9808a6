/*
 * Base fragment for MVP screens. It passes lifecycle callbacks to an optional presenter assigned
 * by subclasses, after each superclass call and only when the presenter is not null.
 */
package com.selterel.yoyo.commondep.view.impl;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.selterel.yoyo.commondep.presenter.Presenter;
import com.selterel.yoyo.commondep.view.MvpView;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements MvpView {

    /**
     * Assigned by subclasses; while it is null, every forwarding step is skipped.
     */
    protected P presenter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Forwards nothing to the presenter; only the superclass runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach is the first lifecycle callback, so a presenter assigned later, for example in
        // onCreate or onViewCreated, never receives this call.
        if (presenter != null) {
            presenter.onAttach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onDetach();
        }
    }
}
