/*
 * Shows a paged, vertical list of package detail rows under a caption header, built on
 * MvpListActivity. createLayoutManager and createAdapter supply the list parts. initData sets up
 * the title bar, header, padding and a RoundCornerDecoration, then asks MyPackageDetailPresenter
 * for the first page. resetNoMoreToast reloads from the start, and markLoading requests the next
 * page, in pages of 30 as getPageSize returns.
 */
package com.selterel.tga.clean.personal.mypackage;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;


import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.view.RoundCornerDecoration;

import javax.inject.Inject;

public class MyPackageDetailActivity extends MvpListActivity implements MyPackageDetailView {

    @Inject
    MyPackageDetailPresenter detailPresenter;
    RecyclerView.LayoutManager layoutManager;


    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected detailPresenter through getMyPackageDetailPresenter, which does nothing else.
        return getMyPackageDetailPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because createAdapter passes it to MyPackageDetailAdapter; if
        // createAdapter ran before this method, the adapter would receive null.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<MyPackageDetailEntity.DetailItem> createAdapter() {
        MyPackageDetailAdapter adapter = new MyPackageDetailAdapter(this, R.layout.item_mypackage_detail_itemlayout, layoutManager);
        return adapter;
    }

    public MyPackageDetailPresenter getMyPackageDetailPresenter() {
        return detailPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The title bar is configured only when one exists; the header and list setup below run
        // either way.
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.VISIBLE);
            getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
            getTitleBar().setTitleText(R.string.my_package_detail);

        }
        // The header inflates the same row layout as the items and fills its time and gain-type
        // cells with captions, so each caption sits above its own column.
        View headerView = View.inflate(this, R.layout.item_mypackage_detail_itemlayout, null);
        TextView tvTime = headerView.findViewById(R.id.tvTime);
        TextView tvGainType = headerView.findViewById(R.id.tvGainType);
        tvTime.setText(getString(R.string.my_package_detail_gained_date));
        tvGainType.setText(getString(R.string.my_package_detail_gained_way));
        adapter.addHeaderView(headerView);
        adapter.setInstanceId(getInstanceId());
        // Converts 16 dp to pixels for the current screen; at a density of 2.0 this gives 32 px of
        // padding on every side.
        int paddingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        getRecyclerView().setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        getRecyclerView().addItemDecoration(new RoundCornerDecoration(1, 0.5f, 0, 0));
        detailPresenter.loadData(true);
    }


    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        // Reloads from the first page after the base class resets its no-more state.
        detailPresenter.loadData(true);
    }

    @Override
    public synchronized void markLoading() {
        super.markLoading();
        // Passing false asks the presenter for the next page rather than a refresh.
        detailPresenter.loadData(false);
    }

    @Override
    public int getPageSize() {
        return 30;
    }
}
