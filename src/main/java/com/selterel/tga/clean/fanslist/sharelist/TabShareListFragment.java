/*
 * Shows a refreshable, non-paging list of share ranking items for one room. initComponent restores
 * roomId from the arguments before injection, so the injected presenter sees it. initData and the
 * error view both trigger presenter.loadShareList, and the view setup adds side padding and a
 * divider decoration to the RecyclerView.
 */
package com.selterel.tga.clean.fanslist.sharelist;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.ShareItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.views.recycler.LineItemDecoration;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.qtinject.andjump.api.QtInject;

import javax.inject.Inject;

/**
 * Share ranking list for one room. The room id comes from the fragment arguments and is fixed into
 * the presenter when it is injected.
 */
public class TabShareListFragment extends MvpListFragment {

    /**
     * Package-visible so QtTabShareListFragment.restoreRoomId can assign it; it stays 0 until that
     * runs.
     */
    @QtInject
    int roomId;
    @Inject
    ShareListPresenter presenter;

    @Inject
    ScreenUtil utils;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is turned off and pull-to-refresh is turned on, after the base onCreate has run.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    protected ShareListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        // Must run before the presenter is made, because it takes roomId at construction.
        // Otherwise it would get the default 0.
        QtTabShareListFragment.restoreRoomId(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadShareList();
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        // The same pixel value pads both sides and feeds the divider; for example 31 gives left
        // and right padding of 31 and a second divider argument of 15, since the halving is
        // integer division.
        int horizontalPadding = utils.dip2px(10);
        recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(new LineItemDecoration(getActivity(),
                horizontalPadding,
                horizontalPadding / 2,
                0.5f,
                getResources().getColor(R.color.tab_divider_line)));
    }

    @Override
    protected ListAdapter2<ShareItem.RanksBean> createAdapter() {
        return new ShareListAdapter(getActivity(), layoutManager);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retries the same load as initData after the base class has handled the error click.
        presenter.loadShareList();
    }
}
