/*
 * Shows a two-column, paged list of streams for a game, sort order and optional room tag. Loading
 * goes through a PagePresenter with a 30-row page and a StreamDataSource. The presenter reports
 * back through the ListDataView callbacks (onDataLoaded, onLoadFailed, onHasMore), and those
 * update the adapter, the loading, empty and error states, and the scroll loader. ScrollLoadHelper
 * calls presenter.loadMore as the user scrolls. Refresh, retry and returning to a visible state
 * all go through loadData, which restarts from the first page.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.StreamAdapter;
import com.selterel.tga.db.Stream;
import com.selterel.tga.paging.LoadMoreHelper;
import com.selterel.tga.paging.ScrollLoadHelper;
import com.selterel.tga.paging.presenter.ListPresenter;
import com.selterel.tga.paging.presenter.PagePresenter;
import com.selterel.tga.paging.source.StreamDataSource;
import com.selterel.tga.paging.view.ListDataView;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.toolbar.ToolView;

import java.util.ArrayList;
import java.util.List;

public class StreamListFragment extends BaseSwipeRefreshFragment implements ListDataView<Stream>, ToolView.ToolListener {

    private StreamAdapter adapter;
    private ScrollLoadHelper scrollLoader;
    private ListView listView;
    /**
     * Last value from onHasMore; onNoMore toasts only when it is false, and a failed later page
     * restores it to the scroll loader.
     */
    private boolean hasMore;
    private int gameId;
    private String sortBy, roomTag;
    private ListPresenter<Stream> presenter;

    /**
     * Same as the three-argument form with no room tag.
     */
    public static StreamListFragment newInstance(String sortBy, int gameId) {
        return newInstance(sortBy, gameId, null);
    }

    public static StreamListFragment newInstance(String sortBy, int gameId, String roomTag) {
        StreamListFragment streamListFragment = new StreamListFragment();
        Bundle bundle = new Bundle();
        // The lowercase "sortby" key must match readArguments.
        bundle.putString("sortby", sortBy);
        bundle.putInt("gameId", gameId);
        bundle.putString("roomTag", roomTag);
        streamListFragment.setArguments(bundle);
        return streamListFragment;
    }

    /**
     * The error view's retry reloads from the first page.
     */
    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_stream;
    }

    /**
     * The adapter and arguments are set up before the presenter, because the data source is built
     * from gameId, sortBy and roomTag and the callbacks write into the adapter.
     */
    @Override
    protected void initContent(View view) {

        listView = (ListView) view.findViewById(R.id.stream_list);
        // The same 30 and 0.6f settings as the game-detail stream list.
        scrollLoader = new ScrollLoadHelper(listView, 30, 0.6f);
        scrollLoader.setAutoLoad(true);
        scrollLoader.setLoadMoreListener(new LoadMoreHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onNoMore() {
                if (!hasMore) {
                    ToastUtil.showToast(R.string.load_nomore);
                }
            }
        });

        // The adapter starts empty; onDataLoaded fills it.
        adapter = new StreamAdapter(getContext(), new ArrayList<>());
        adapter.setShowLabel(true);
        adapter.setNumColumns(2);
        listView.setAdapter(adapter);
        readArguments();
        presenter = new PagePresenter<>(30, new StreamDataSource(gameId, sortBy, roomTag), this);

        // Lazy-loading fragments (a parent's pager pages) load once shown instead.
        if (!lazyLoadEnabled || getParentFragment() == null) {
            loadData();
        }
        // Shown after any first load has been started, so a lazily loaded page also shows the
        // loading state until its data arrives.
        showLoading();

    }

    /**
     * Content counts as present when the adapter holds at least one stream.
     */
    @Override
    protected boolean hasContent() {
        return !adapter.isEmpty();
    }

    /**
     * Without arguments the fields keep their defaults; a missing gameId reads as -1 and a missing
     * room tag as null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            sortBy = bundle.getString("sortby");
            gameId = bundle.getInt("gameId", -1);
            roomTag = bundle.getString("roomTag", null);
        }
    }

    /**
     * Does nothing until initContent has created the presenter.
     */
    @Override
    protected void loadData() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /** Loads the list again from its first page. */
    public void refreshStreams() {
        loadData();
    }

    /**
     * Scrolls to the top first and then starts the pull-to-refresh, so the header is in view.
     */
    @Override
    public void onScrollToTop() {
        UiTools.scrollToTop(listView);
        autoRefresh();
    }

    /**
     * Only a first page decides between the content and empty states; later pages just reach the
     * adapter.
     */
    @Override
    public void onDataLoaded(List<Stream> data, boolean isFirstPage) {
        adapter.setData(data, isFirstPage);

        if (isFirstPage) {
            hideLoading();
            if (data != null && data.size() != 0) {
                showContent();
            } else {
                showEmpty();
            }

        }

        // Ends any pull-to-refresh whether the page was first or later.
        refreshComplete(PtrState.REFRESH_SUCCESS);
    }

    /**
     * A first-page failure replaces the view with the error state; a later-page failure keeps the
     * rows already shown.
     */
    @Override
    public void onLoadFailed(boolean isFirstPage, boolean showFailure) {
        if (isFirstPage) {
            showError();
        } else {
            ToastUtil.showToast(R.string.network_exception_text);
            // the failed page can be asked for again
            scrollLoader.setHasMore(hasMore);
        }
        refreshComplete(PtrState.REFRESH_FAILURE);
    }

    @Override
    public void onLoadStart(boolean isFirstPage) {

    }

    @Override
    public void onShowLoading(boolean isFirstPage) {
        showLoading();
    }

    /**
     * Passes the flag to the scroll loader, which stops auto-loading when it is false, and keeps a
     * copy for onNoMore and failed later pages.
     */
    @Override
    public void onHasMore(boolean hasMore) {
        scrollLoader.setHasMore(hasMore);
        this.hasMore = hasMore;
    }

    /**
     * Coming back into view scrolls to the top and reloads, unless a refresh is already running.
     */
    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        if (!isRefreshing()) {
            UiTools.scrollToTop(listView);
            loadData();
        }
    }

    @Override
    protected String getEmptyTips() {
        return getString(R.string.no_game_stream);
    }

    /**
     * Lets the presenter release its work once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
