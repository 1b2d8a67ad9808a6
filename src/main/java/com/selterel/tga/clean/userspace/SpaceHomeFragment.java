/*
 * Shows view-history items in a two-column grid inside the list frame of MvpListFragment. The
 * presenter is injected through the sub-component in initComponent, handed to the base class as
 * its presenter, and asked to load data on first setup and on every pull-to-refresh. Paging is
 * switched off, so each load fills the whole list.
 */
package com.selterel.tga.clean.userspace;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.ViewHistoryInfo;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.ScreenUtil;

public class SpaceHomeFragment extends MvpListFragment implements SpaceHomeView {

    SpaceHomePresenter presenter;
    private SpaceHomeAdapter adapter;

    RecyclerView.LayoutManager layoutManager;

    ScreenUtil screenUtil;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the injected presenter, so injection in initComponent has to run before the base
        // class asks for it.
        return getSpaceHomePresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // With load-more off, pull-to-refresh is the only way to reload after the first load.
        setLoadMoreEnabled(false);
        refreshLayout.setPullToRefresh(true);

        // Drops the base list padding and gives the grid a light grey background.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setBackgroundColor(Color.parseColor("#F8F8F8"));

        presenter.loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The manager is kept in a field because createAdapter hands it to the adapter; until this
        // method has run, that field is null.
        layoutManager = new GridLayoutManager(activity, 2);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<ViewHistoryInfo.Data> createAdapter() {
        adapter = new SpaceHomeAdapter(activity, layoutManager, getRecyclerView(), screenUtil);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_home;
    }

    protected SpaceHomePresenter getSpaceHomePresenter() {
        return presenter;
    }


}
