/*
 * Creates the presenter through createPresenter() right after the base onCreate, so presenter is
 * set before onCreateView and every init hook run.
 */
package com.selterel.livearch.fragment.dialog;

import android.os.Bundle;

import com.selterel.livearch.presenter.Presenter;

public abstract class MvpDialogFragment<P extends Presenter> extends BaseDialogFragment {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    protected abstract P createPresenter();
}
