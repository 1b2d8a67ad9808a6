/*
 * Shows live camera cards in a two-column grid, paged by a ListPageLoader with page size 50 that
 * drives the PagedListView callbacks below. loadData scrolls to the top and refreshes the first
 * page, while scrolling near the end triggers loadMore only while hasMore is true. Load results
 * decide between the content, empty, error and loading states from the base class. The game id
 * comes from the arguments and must be read before createLoader builds the presenter.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.CameraPageGridAdapter;
import com.selterel.tga.paging.LoadMoreHelper;
import com.selterel.tga.paging.ListScrollListener;
import com.selterel.tga.paging.RecyclerLoadMoreHelper;
import com.selterel.tga.paging.loader.ListPageLoader;
import com.selterel.tga.paging.loader.PageLoader;
import com.selterel.tga.paging.presenter.CameraPresenter;
import com.selterel.tga.paging.view.PagedListView;
import com.selterel.tga.net.bean.entity.CameraLiveBean;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;

import java.util.List;

/**
 * 直播卡片列表
 */
public class CameraPageFragment extends BaseSwipeRefreshFragment implements PagedListView<CameraLiveBean> {
    protected CameraPageGridAdapter adapter;
    private RecyclerView recyclerView;

    private PageLoader<CameraLiveBean> pageLoader;
    private boolean hasMore = true;
    private RecyclerLoadMoreHelper loadMoreHelper;

    public static CameraPageFragment newInstance(int gameId) {
        CameraPageFragment fragment = new CameraPageFragment();
        Bundle bundle = new Bundle();
        // The id is read back in initContent, so a fragment made without arguments keeps gameId at
        // 0.
        bundle.putInt("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private  int gameId;

    @Override
    protected void onRetry() {
        pageLoader.refresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_camera_page;
    }

    @Override
    protected void initContent(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.camera_recycler_view);
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CameraPageGridAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ListScrollListener());
        loadMoreHelper = new RecyclerLoadMoreHelper(recyclerView, 50, 0.6f);
        loadMoreHelper.setOnLoadMoreListener(new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // setHasMore updates both this flag and the helper, so no load is requested once
                // the presenter reports the last page.
                if (CameraPageFragment.this.hasMore)
                    pageLoader.loadMore();
            }

            @Override
            public void onNoMore() {
                if (!CameraPageFragment.this.hasMore){
                    ToastUtil.showToast(getActivity(), getString(R.string.load_nomore));
                }
            }
        });

        Bundle args = getArguments();
        if(args != null) {
            // This must run before createLoader below, because CameraPresenter takes gameId in its
            // constructor.
            gameId = args.getInt("game_id");
        }
        pageLoader = new ListPageLoader<>(50,createLoader(),this);
        // The key decides where the header stores the last update time that saveUpdateTime writes.
        headerView.setSaveUpdateTimeKey("tab3");
        // The body stays visible behind the loading view until onRefreshDone hides it.
        showLoading();
    }

    @Override
    protected boolean hasContent() {
        return adapter.getItemCount() > 0;
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();

        // When the page is shown again, it reloads from the top unless a pull refresh is already
        // in progress.
        if (!isRefreshing()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        UiTools.scrollToTop(recyclerView);
        pageLoader.refresh();
    }

    @Override
    public void onDataLoaded(List<CameraLiveBean> data, boolean hasData) {
        // There are three cases: a non-empty page shows content; an empty page with hasData false
        // shows the empty view; an empty page with hasData true changes no view state.
        if (data.size() > 0) {
            showContent();
        } else if (!hasData) {
            showEmpty();
        }
        adapter.setItems(data,hasData);
        if (!hasData) {
            // The header's update time is saved only when hasData is false.
            headerView.saveUpdateTime();
        }
    }

    @Override
    protected void showError() {
        super.showError();
    }

    @Override
    public void onLoadError(boolean firstInOperate, boolean hasData) {
        ToastUtil.showToast(getActivity(),getString(R.string.net_error));
        // Every failure shows a toast. The error view is requested only when neither flag is set,
        // and showError also does nothing while the adapter still has items.
        if (!firstInOperate && !hasData) {
            showError();
        }
        setRefreshState(PtrState.REFRESH_FAILURE);
    }

    @Override
    public void onLoadStart(boolean firstInOperate) {

    }

    @Override
    public void onRefreshDone(boolean isRefresh) {
        // This clears the initial loading view. The pull-to-refresh header gets a success state
        // only for refreshes, not for load-more pages.
        hideLoading();
        if (isRefresh) {
            setRefreshState(PtrState.REFRESH_SUCCESS);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loadMoreHelper.setHasMore(hasMore);
    }

    protected CameraPresenter createLoader() {
        return new CameraPresenter(gameId);
    }

    @Override
    protected String getEmptyTips() {
        return "暂无数据";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after the base handling, which may already have scheduled a load. When the empty
        // view is visible, this adds a full-screen loading state and an immediate loadData. Before
        // the view exists, isEmptyShown is false, so nothing happens.
        if (isVisibleToUser && this.isEmptyShown()) {
            this.showLoadingOnly();
            loadData();
        }
    }

    private GridLayoutManager layoutManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageLoader is null if the view was never created, because it is only assigned in
        // initContent.
        if (pageLoader != null)
            pageLoader.release();
    }
}
