/*
 * One page of the anchor earnings ranking: a single-column grid list with a header view for the
 * top entries. rankType is set through setRankType and saved in the arguments, and initData and
 * onRefresh both send it with presenter.loadRankList. showData passes the loaded entries to the
 * header. Taps on a list row or on a header slot both go through openLiveRoom, which asks the
 * presenter to enter the anchor's room when the network is available.
 */
package com.selterel.tga.clean.hometab.anchorRankList;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.AnchorEarningEntity;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

/**
 * 主播盈利排行榜
 */
public class AnchorEarningsFragment extends MvpListFragment
        implements AnchorEarningHeaderView.OnHeadViewClickListener, AnchorEarningsView {

    /**
     * Sent with every load. The pager adapter sets it to 4 or 1; it stays 0 if never set. It is kept in the
     * arguments too, so a page the pager restores (a rotation) loads the same ranking.
     */
    int rankType;
    /**
     * Built in initData; showData skips it while it is still null.
     */
    private AnchorEarningHeaderView headerView;
    GridLayoutManager gridLayoutManager;
    /**
     * Injected in initComponent together with screenUtil.
     */
    AnchorEarningsPresenter presenter;
    ScreenUtil screenUtil;
    private AnchorEarningsAdapter adapter;

    /**
     * Call this before the fragment is added, since Fragment.setArguments is refused once state
     * has been saved.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        setArguments(args);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getEarningsPresenter();
    }

    @Override
    public void initComponent() {
        // Only builds the subcomponent and injects; unlike the activity, there is no super call.
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A grid with one span, so it lays out like a vertical list.
        gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        return gridLayoutManager;
    }

    @Override
    protected ListAdapter2<AnchorEarningEntity> createAdapter() {
        // Receives gridLayoutManager, so createLayoutManager has to run first.
        adapter = new AnchorEarningsAdapter(getContext(),
                R.layout.item_anchor_earning_view,
                gridLayoutManager);
        // The cast selects the OnItemClickListener overload for the method reference.
        adapter.setOnItemClickListener((OnItemClickListener<AnchorEarningEntity>) this::onItemClick);
        return adapter;
    }

    protected AnchorEarningsPresenter getEarningsPresenter() {
        return presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A 10dp horizontal padding on the list, with no top or bottom padding.
        getRecyclerView().setPadding(screenUtil.dp2px(10), 0, screenUtil.dp2px(10), 0);
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(screenUtil));
        getRecyclerView().setBackgroundColor(Color.TRANSPARENT);
        //设置空布局 背景为透明并把 文案调整为白色
        View emptyView = commonContainer.getStatusView(CommonContainer.Status.EMPTY);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView tvNoAnchors = (TextView) emptyView.findViewById(R.id.tvErrorMsg);
        tvNoAnchors.setText("还没有主播上榜~");
        tvNoAnchors.setTextColor(getResources().getColor(android.R.color.white));
        //设置无网络时候的错误文字颜色为 99
        View errorView = commonContainer.getStatusView(CommonContainer.Status.ERROR);
        TextView tvErrorMessage = (TextView) errorView.findViewById(R.id.lee_error_msg);
        tvErrorMessage.setTextColor(getResources().getColor(R.color.font_color_99));
        commonContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void initData() {
        super.initData();
        // Each ranking is loaded in one request, so paging is turned off.
        setHasMore(false);

        // Created here, after initView, and registered as the adapter's header before the first
        // load.
        headerView = new AnchorEarningHeaderView(getContext());
        headerView.setOnHeadViewClickListener(this);
        refreshLayout.setEnableRefresh(true);

        adapter.addHeaderView(headerView);

        // initData and onRefresh both load the same rank type with true.
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, so a fragment created without setRankType
            // loads rank type 0.
            rankType = getArguments().getInt("rankType");
        }
        presenter.loadRankList(rankType, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reloads the same rank type.
        presenter.loadRankList(rankType, true);
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The adapter supplies the row entity, and openLiveRoom then checks the activity and the
        // network before acting.
        openLiveRoom(adapter.getItem(position));
    }

    private void openLiveRoom(AnchorEarningEntity itemInfo) {
        // Ignores taps once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Offline taps do nothing and show no message.
        if (RxNetUtil.getInstance(getActivity()).isNetAvailable()) {
            // The tip is shown before the presenter starts entering the room.
            DialogUtil.showTip(activity, "正在进入主播房间!", true);
            presenter.enterLiveRoom(itemInfo);
        }
    }

    @Override
    public void showData(List<AnchorEarningEntity> earningEntities) {
        if (headerView != null) {
            // Only the header receives the entries here; setSetData hides it when the list is
            // empty.
            headerView.setSetData(earningEntities);
        }
    }

    @Override
    public void onHeadClick(AnchorEarningEntity anchorEarningEntity) {
        openLiveRoom(anchorEarningEntity);
    }
}
