/*
 * Discover tab fragment whose test button hands off to a FindComponent presenter. inject() fills
 * the presenter and ScreenUtils fields from the fragment component, and getBasePresenter passes
 * that same presenter to the base through getPresenter.
 */
package com.selterel.tga.clean.hometab.tabdiscover;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.BasePresenter;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.view.SchoolView.SchoolView;
import com.selterel.utils.common.ScreenUtils;

import javax.inject.Inject;

/**
 * @desc 发现页面
 */
public class TabFindFragment extends MvpFragment implements BaseView {

    @BindView(R.id.btTest)
    Button btTest;
    @BindView(R.id.sdvBg)
    SimpleDraweeView sdvBg;
    @BindView(R.id.viewPop)
    View viewPop;

    SchoolView schoolView;

    @Inject
    FindComponent presenter;


    @Inject
    ScreenUtils screenUtils;

    @Override
    protected BasePresenter getBasePresenter() {
        // Goes through getPresenter, so a subclass that overrides it changes what the base
        // receives.
        return getPresenter();
    }

    protected FindComponent getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabfind;
    }

    @Override
    protected void initViews() {
        schoolView = new SchoolView(context);
    }

    @Override
    public void inject() {
        getFragmentComponent().inject(this);
    }

    @OnClick(R.id.btTest)
    void onClick(View view) {
        // Needs inject() to have run first; until then presenter is null.
        presenter.runTest();
    }

}
