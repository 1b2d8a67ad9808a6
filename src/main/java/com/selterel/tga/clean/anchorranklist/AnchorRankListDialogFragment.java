/*
 * Dialog fragment for the anchor rank list whose presenter comes from dependency injection in
 * initComponent. It returns 0 as its layout id and does nothing in initData.
 */
package com.selterel.tga.clean.anchorranklist;

import android.os.Bundle;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;

public class AnchorRankListDialogFragment extends MvpDialogFragment
        implements AnchorRankListView {


    /**
     * Stays null, and so does createPresenter, until initComponent injects it.
     */
    AnchorRankListPresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected AnchorRankListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }
}
