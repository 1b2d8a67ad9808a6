/*
 * List screen of sport classification rooms. The layout manager built in createLayoutManager is
 * handed to the adapter in createAdapter, so the base class must call them in that order. initData
 * sets up the title bar and the empty message, then loads the first data. Tapping an item enters
 * its room through DataStore. Status changes raised by the adapter go to the presenter, while
 * onRoomUpdated swaps in one changed item.
 */
package com.selterel.tga.clean.sportclassify;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.SportClassificationBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.helper.DataStore;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.qtinject.andjump.api.QtInject;

import javax.inject.Inject;

@QtInject
public class SportClassifyActivity extends MvpListActivity implements SportClassifyAdapter.OnRoomStatusListener, SportClassifyView {

    @Inject
    SportClassifyPresenter presenter;

    @Inject
    DataStore roomNavigator;

    LinearLayoutManager layoutManager;
    private SportClassifyAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<SportClassificationBean> createAdapter() {
        // Uses the field set in createLayoutManager; if that had not run yet, the adapter would
        // get null.
        adapter = new SportClassifyAdapter(this, layoutManager, this);
        return adapter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (!ObjectUtils.isNull(presenter)) {
            presenter.loadData(true);
        }
    }

    public SportClassifyPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_classify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pull-to-refresh is turned off, so the list is loaded once here.
        refreshLayout.setRefreshEnabled(false);
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        setTitle(getString(R.string.xijia_title));
        // Sets the empty-state text before loading, so an empty result shows it.
        showEmptyView();
        presenter.loadData(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        final SportClassificationBean item = (SportClassificationBean) adapter.getItem(position);
        // Status 3 items are not opened. Status 2 opens with hasDramaSet true, and any other
        // status opens with false.
        if (item != null && item.status != 3) {
            boolean isHasDramaSet = item.status == 2;
            roomNavigator.enterRoom(this, item.roomId, item.logo, isHasDramaSet);
        }
    }

    @Override
    public void onRoomStatusChanged(int position, SportClassificationBean item, boolean hasDramaSet) {
        if (!ObjectUtils.isNull(presenter)) {
            presenter.changeRoomStatus(position, item, hasDramaSet);
        }
    }

    @Override
    public void onRoomUpdated(int position, SportClassificationBean item) {
        // Negative positions and null items are ignored rather than passed to the adapter.
        if(position >= 0 && item != null){
            adapter.updateItem(position, item);
        }
    }

    // sets the message shown by the container's empty state
    private void showEmptyView(){
        // Either the empty view or its tvErrorMsg may be missing. Each is checked, so in that case
        // nothing is set.
        View view = statusContainer.getStatusView(CommonContainer.Status.EMPTY);
        if (view != null) {
            TextView tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMsg);
            if (tvErrorMessage != null) {
                tvErrorMessage.setText(getString(R.string.network_no_data));
            }
        }
    }


}
