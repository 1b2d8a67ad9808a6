/*
 * Shows a two-column grid of streams loaded by StreamPresenter in pages of 30. initData passes the
 * fragment's gameId, sortBy and tag to the presenter before the first load, so these fields must
 * be filled in before the view is set up. Refresh reloads from the start with loadData(true), and
 * load-more continues with loadData(false). Tapping an item opens its room after checking the
 * network and the item.
 */
package com.selterel.tga.clean.hometab.tablive;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.coreviews.dialog.ToastUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.helper.MessageHelper;
import com.selterel.tga.clean.hometab.allsteam.AllStreamView;
import com.selterel.tga.clean.hometab.allsteam.StreamPresenter;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StreamUtils;
import com.selterel.views.recycler.GridSpaceItemDecoration;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class TabLiveListFragment extends MvpListFragment implements AllStreamView {

    @Inject
    StreamPresenter streamPresenter;
    TabLiveListAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    @Inject
    ScreenUtil screenUtil;
    @Inject
    MessageHelper clickHandler;

    /**
     * These are package-private so that QtTabLiveListFragment.injectInto can write them. They are
     * only read in initData, so a later change has no effect until the presenter is given them
     * again.
     */
    int gameId;
    String sortBy;
    String tag;

    @Override
    protected ListPresenter createPresenter() {
        return getStreamPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // createLayoutManager must run before createAdapter, because the adapter receives this
        // layoutManager field.
        layoutManager = new GridLayoutManager(getContext(), 2 );
        return layoutManager;
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        adapter = new TabLiveListAdapter(getContext(), layoutManager, screenUtil, (OnItemClickListener<SuipaiStream>) this::onItemClick);
        return adapter;
    }

    public StreamPresenter getStreamPresenter() {
        return streamPresenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Adds top padding in pixels converted from 10 dp, and a transparent grid spacing
        // decoration between items.
        getRecyclerView().setPadding(0, screenUtil.dpToPx(10f), 0, 0);
        getRecyclerView().addItemDecoration(new GridSpaceItemDecoration(getContext(), 6, 6, 12f, getResources().getColor(R.color.transparent)));
        streamPresenter.setParams(gameId, sortBy, tag);
        streamPresenter.loadData(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        streamPresenter.loadData(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        streamPresenter.loadData(false);

    }

    @Override
    public void onBannersLoaded(List<Banner> banners, boolean firstPage) {
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Without a connection, this shows a toast and does not navigate.
        if(!RxNetUtil.getInstance(getContext()).isConnected()) {
            ToastUtil.show(getResources().getString(R.string.net_error));
            return;
        }

        if (ObjectUtils.isNull(adapter)) {
            return;
        }
        SuipaiStream stream = adapter.getItem(position);
        // Items without a room or game are ignored, which also keeps getRoom() from returning null
        // on the next line.
        if (ObjectUtils.isNull(stream) || ObjectUtils.isNull(stream.getRoom(), stream.getGame())) {
            return;
        }

        // Room id falls back to 0 when it cannot be parsed.
        AnalyticsDispatcher.jumpToRoom(StreamUtils.parseInt(stream.getRoom().getId(), 0), getContext());
    }

    /**
     * Rows requested per page from the presenter.
     */
    @Override
    public int getPageSize() {
        return 30;
    }
}
