/*
 * Shows a non-paging ranking list whose content depends on rankType and periodType. The fragment
 * component injects the presenter and ScreenUtil, and loadData passes both type values to
 * loadRankList. The view setup pads the RecyclerView at the sides and adds a divider line between
 * rows.
 */
package com.selterel.tga.clean.liveroom.rank;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.views.recycler.LineItemDecoration;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.qtinject.andjump.api.QtInject;

import javax.inject.Inject;

@QtInject
public class RankListFragment extends MvpListFragment<RankItem> {

    /**
     * Neither type field is assigned in this class; both keep their int default of 0 unless set
     * from outside before loadData runs.
     */
    @QtInject
    int rankType;
    @QtInject
    int periodType;

    @Inject
    RankListPresenter presenter;

    @Inject
    ScreenUtil utils;

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMoreEnabled(false);
    }

    @Override
    public void injectComponent() {
        // Must run before providePresenter or loadData, because both use the injected presenter
        // field.
        getFragmentComponent().inject(this);
    }

    protected RankListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadRankList(rankType, periodType);
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        int padding = utils.dip2px(20);
        recyclerView.setPadding(padding, 0, padding, 0);
        // The divider's two offset arguments are 0 here, while the 20-unit side padding applies to
        // the list itself.
        recyclerView.addItemDecoration(new LineItemDecoration(getActivity(),
                0,
                0,
                0.5f,
                getResources().getColor(R.color.live_room_list_divider)));
    }


    @Override
    protected BaseRecyclerAdapter<RankItem> createAdapter() {
        return new RankListAdapter(getActivity(), layoutManager);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public String getPageName() {
        return "";
    }
}
