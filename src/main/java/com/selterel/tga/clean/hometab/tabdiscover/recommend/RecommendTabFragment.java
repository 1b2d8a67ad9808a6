/*
 * Lists SuipaiStream items in a two-column grid for one tab of the recommend pager. initData
 * copies the tab from the fragment arguments, gives it to the presenter as the list type and
 * starts the first load. Refresh and load-more call loadData with true or false as the first flag.
 * The presenter can push banners through setBanners, which become a header above the grid. Tapping
 * an item with a room dispatches a type-6 room event.
 */
package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabAdapter;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.common.ObjectUtil;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.qtinject.andjump.api.QtInject;

import java.util.List;

import javax.inject.Inject;

public class RecommendTabFragment extends MvpListFragment implements RecommendView
{
    @Inject
    RecommendPresenter presenter;
    /**
     * Built in createLayoutManager and passed to the adapter, so the adapter gets null if it is
     * created first.
     */
    RecyclerView.LayoutManager layoutManager;
    HotTabAdapter adapter;
    @QtInject
    String tab;

    @Inject
    ScreenUtil screenUtil;
    /**
     * Created on the first non-null banner list and added to the adapter once; later lists only
     * replace its data.
     */
    RecommentTabHeadView headView;

    @Override
    protected RecommendPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        QtRecommendTabFragment.injectArgs(this);
        // Set before loading so that the first request already uses this tab's list type.
        presenter.setListType(tab);

        presenter.loadData(true, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData(true, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadData(false, false);
    }


    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        adapter = new HotTabAdapter(getContext(), layoutManager, screenUtil, false);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(getContext(), 2);

        return layoutManager;
    }

    protected RecommendPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void setBanners(List<Banner> banners, boolean isShowBanner) {
        // A null list leaves any header as it is; an empty one still reaches setData, which hides
        // the banner.
        if (banners != null) {
            if (null == headView) {
                headView = new RecommentTabHeadView(getContext());
                adapter.addHeaderView(headView);
            }
            headView.setData(banners);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        SuipaiStream stream = (SuipaiStream) adapter.getItem(position);
        if (!ObjectUtil.isNull(stream.getRoom())){
            EventPayload clickReportData = new EventPayload();

            Channel channel = stream.getRoom();
            if (channel !=null) {
                clickReportData.setStreamId(channel.getStream_id());
                clickReportData.setStreamTypes(String.valueOf(channel.getStream_types()));
            }
            clickReportData.setSnapshot(stream.getSnapshot());
            // The room id goes in as target here, and no TabRefreshEvent is attached to the
            // payload.
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(getContext()).
                    setPayload(clickReportData).setType(String.valueOf(6)).setTarget(channel.getId()).build());
        }
    }
}
