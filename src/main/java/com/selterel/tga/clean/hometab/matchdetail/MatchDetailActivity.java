/*
 * Shows one match room as a two-column grid of match entries under a header that presents the
 * room's live channel. initData copies roomId and matchName from the launching intent through
 * QtMatchDetailActivity.injectArgs, builds and attaches the header, then asks the presenter to
 * load the match. The presenter answers through onMatchDetailLoaded, which fills the header, and
 * renderList, which fills the grid. Tapping a grid entry opens QtVideoActivity for that entry's id
 * when the network is up. The empty-state view is hidden whenever the header has content, so a
 * room with a live channel but no entries never looks empty.
 */
package com.selterel.tga.clean.hometab.matchdetail;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.MatcheInfo;
import com.selterel.basedomain.entity.clean.MatcheBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.video.QtVideoActivity;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

/**
 * 赛事详情Activity
 */
public class MatchDetailActivity extends MvpListActivity implements MatchDetailView {

    /**
     * Set in createAdapter to the same object that method hands back to the base class.
     */
    private MatchDetailAdapter matchDetailAdapter;

    /**
     * Filled by injectArgs in initData only when the intent carried a value; otherwise they keep
     * what they held, null on a fresh activity.
     */
    String roomId;
    String matchName;
    /**
     * Created in createLayoutManager; createAdapter passes whatever this holds at that moment to
     * MatchDetailAdapter, so it is null there if createLayoutManager has not run yet.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Read from initData onward and never assigned in this class, so it must be set before
     * initData runs.
     */
    MatchDetailPresenter presenter;
    /**
     * Built in initData; renderList and onMatchDetailLoaded do nothing to it while it is null.
     */
    MatchDetailHeaderView headerView;

    LoginNavigator navigator;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must come before setTitle and loadMatch, because both read the fields this call fills.
        QtMatchDetailActivity.injectArgs(this);
        setTitle(matchName);
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        // The instance id is passed into the header's width parameter.
        headerView = new MatchDetailHeaderView(this, getInstanceId(), navigator);
        // The header is attached only when the base class has already built an adapter.
        if (!ViewUtils.isEmpty(adapter)) {
            adapter.addHeaderView(headerView);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundColor(getResources().getColor(R.color.recycle_bg));
        refreshLayout.setRefreshEnabled(true);
        // Results come back asynchronously through onMatchDetailLoaded and renderList.
        presenter.loadMatch(roomId);
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        if (!ViewUtils.isEmpty(adapter)) {
            // Reloads the header's match data each time the no-more toast is reset, as long as an
            // adapter exists.
            presenter.loadMatch(roomId);
        }
    }

    @Override
    public void onItemClick2(View v, int viewType) {
        super.onItemClick2(v, viewType);
        if (ViewUtils.isEmpty(activity)) return;
        // Without a network the tap only shows a toast and opens nothing.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showToast(getString(R.string.net_error));
            return;
        }

        if (!ViewUtils.isEmpty(adapter)) {
            // The second callback argument is used as the item position in the adapter, despite
            // its name.
            MatcheInfo matcheInfo = (MatcheInfo) adapter.getItem(viewType);
            if (!ViewUtils.isEmpty(matcheInfo)) {
                QtVideoActivity.getInstance()
                        .withQtMediaId(matcheInfo.getId() + "")
                        .start(activity);
            }
        }
    }

    @Override
    protected ListAdapter2<MatcheInfo> createAdapter() {
        matchDetailAdapter = new MatchDetailAdapter(this, gridLayoutManager, getInstanceId());
        return matchDetailAdapter;
    }

    @Override
    public void markLoading() {
        super.markLoading();
        if (!ViewUtils.isEmpty(presenter)) {
            // Each load-more request from the base class becomes a presenter data load.
            presenter.loadData(false);
        }
    }

    @Override
    public void renderList(List data, boolean pullToReFresh) {
        super.renderList(data, pullToReFresh);
        // With no entries, the review title is hidden; if the header already holds a live video,
        // the empty view is hidden too. For example, zero entries plus a live channel shows only
        // the header, not the empty placeholder.
        if (data.isEmpty()) {
            if (!ViewUtils.isEmpty(headerView)) {
                headerView.hideReviewTitle();
                if (!ViewUtils.isEmpty(headerView.getVideo())) {
                    hideEmptyView();
                }
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two items per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        return gridLayoutManager;
    }

    public MatchDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onMatchDetailLoaded(MatcheBean vodBean) {
        if (!ViewUtils.isEmpty(headerView)) {
            // The header is filled only when the bean, its channel and the channel status are all
            // present; otherwise the header and empty view stay as they were.
            if (!ViewUtils.isEmpty(vodBean) && !ViewUtils.isEmpty(vodBean.getChannel())
                    && !ViewUtils.isEmpty(vodBean.getChannel().getStatus())) {
                headerView.setBackGroundImg(vodBean);
                hideEmptyView();
            }
        }
    }


    //隐藏空状态view
    private void hideEmptyView() {
        if (!ViewUtils.isEmpty(statusContainer)) {
            View emptyView = statusContainer.getStatusView(CommonContainer.Status.EMPTY);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
