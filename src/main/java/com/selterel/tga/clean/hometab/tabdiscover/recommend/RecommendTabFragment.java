package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.common.report.ClickReportData;
import com.selterel.tga.clean.common.report.ReportManager;
import com.selterel.tga.clean.common.report.builder.ReportBuilder;
import com.selterel.utils.common.ObjectUtil;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.qtinject.andjump.api.QtInject;

import java.util.List;

import javax.inject.Inject;

public class RecommendTabFragment extends MvpListFragment<RecommendTabPresenter, SuipaiStream, RecommendTabView> implements RecommendTabView
{
    @Inject
    RecommendTabPresenter presenter;
    RecyclerView.LayoutManager layoutManager;
    RecommendListAdapter adapter;
    @QtInject
    String tab;

    @Inject
    ScreenUtil screenUtil;
    RecommentTabHeadView headView;

    @Override
    protected MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Reads the tab from the arguments set by QtRecommendTabFragment.build(), after the base
        // class has run its own initial load.
        QtRecommendTabFragment.injectArgs(this);

        // true for the first load and refresh. false only from load-more.
        presenter.loadData(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadData(false);
    }


    @Override
    public void setupInjection() {
        getComponent().inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<SuipaiStream> createAdapter() {
        adapter = new RecommendListAdapter(context, items, screenUtil);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two-column grid, the same as the suipai list.
        layoutManager = new GridLayoutManager(context, 2);

        return layoutManager;
    }

    protected RecommendTabPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void showBanners(List<Banner> banners) {
        // A null list leaves any existing header as it is. An empty list reaches setData, which
        // hides the banner.
        if (banners != null) {
            // The header is created and added once. Later calls only replace its data.
            if (null == headView) {
                headView = new RecommentTabHeadView(context);
                adapter.addHeaderView(headView);
            }
            headView.setData(banners);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        SuipaiStream stream = adapter.getItem(position);
        // Reporting only happens for streams with a room.
        if (!ObjectUtil.isNull(stream.getRoom())){
            ClickReportData clickReportData =new ClickReportData();

            Channel channel = stream.getRoom();
            if (channel !=null) {
                clickReportData.setStreamId(channel.getStream_id());
                clickReportData.setStreamType(String.valueOf(channel.getStream_types()));
            }
            clickReportData.setSnapshot(stream.getSnapshot());
            // Report type "6" with the room id as target.
            ReportManager.report(new ReportBuilder().setContext(context).
                    setClickData(clickReportData).setType(String.valueOf(6)).setTarget(channel.getId()).build());
        }
    }
}
