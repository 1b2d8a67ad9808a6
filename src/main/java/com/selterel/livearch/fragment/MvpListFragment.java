/*
 * Drives a RecyclerView list with pull-to-refresh and load-more on top of the status container.
 * initView finds the container, list and refresh layout. initData then builds the adapter and
 * layout manager and wires load-more, and loadData registers item clicks. The flags needRefresh,
 * loadingMore, hasMore and noMoreShown track load state between onLoadStart, onLoadSuccess,
 * onLoadFailure and the load-more callbacks. Subclasses supply the layout manager and adapter, and
 * may supply a list presenter.
 */
package com.selterel.livearch.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.LoadMoreHelper;
import com.selterel.coreviews.recycler.LoadMoreScrollListener;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.livearch.R;
import com.selterel.livearch.presenter.MvpListPresenter;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.utils.RecyclerViewUtils;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.livearch.view.MvpListView;

import java.util.List;

public abstract class MvpListFragment<T, P extends MvpListPresenter> extends MvpStatusFragment implements PtrFrameLayout.OnRefreshListener,
        LoadMoreScrollListener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, MvpListView<T> {

    protected CommonContainer listContainer;
    protected RecyclerView recyclerView;

    private LoadMoreHelper loadMoreListener;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapter2<T> adapter;

    /**
     * Static, so every instance shares the value 30. It is passed to LoadMoreHelper when load-more
     * is set up.
     */
    private static int pageSize = 30;
    public PtrFrameLayout refreshLayout;
    private int layoutId;

    /**
     * Read once in setupLoadMore during initData. Change it before then and leave it alone
     * afterwards, because setHasMore uses the helper only when this is true.
     */
    protected boolean enabled = true;
    /**
     * Applied in initList, so it must be set before initData runs.
     */
    protected boolean refreshEnabled = false;
    protected boolean hasMore = true;
    protected boolean needRefresh = true;
    private boolean noMoreShown;
    public boolean loadingMore = false;

    @Override
    protected Presenter createPresenter() {
        return createListPresenter();
    }

    /**
     * initList must run first, because setupLoadMore adds the footer to the adapter it creates.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initList();
        setupLoadMore();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        listContainer = (CommonContainer) view.findViewById(R.id.viewContainer);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.content);
    }


    @Override
    protected int getLayoutId() {
        // A layoutId of 0 selects the default list layout. setLayoutId only takes effect if called
        // before onCreateView.
        return layoutId != 0 ? layoutId : R.layout.lzcore_base_list_view;
    }

    public void setLayoutId(int layoutid) {
        this.layoutId = layoutid;
    }

    private void initList() {
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshEnabled(refreshEnabled);
    }


    private void addFooterView() {
        View view = View.inflate(getContext(), R.layout.list_foot, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adapter.addFooter(view);
    }

    //设置加载更多
    public void setupLoadMore() {
        if (enabled) {
            loadMoreListener = new LoadMoreHelper(recyclerView, getPageSize(), 0.6f);
            loadMoreListener.setOnLoadMoreListener(this);
            //设置footer视图
            if (adapter.getFooterCount() <= 0) {
                addFooterView();
                adapter.resetFooter();
            }
        }
    }


    /**
     * Returns null by default, so the presenter stays null unless a subclass overrides this.
     */
    protected P createListPresenter() {
        return null;
    }

    /**
     * Uses needRefresh and ignores isRefresh. needRefresh starts true, is cleared by a successful
     * load, and is set again by resetList and onErrorClick.
     */
    @Override
    public void onLoadStart(boolean isRefresh) {
        showLoading(needRefresh);
    }


    @Override
    protected void loadData() {
        super.loadData();
        adapter.setOnItemClickListener(this);
    }

    /**
     * A true loadMore replaces the adapter data with list, and false appends it. An empty list
     * with loadMore true resets the footer and passes false to showEmpty, because shouldShowEmpty
     * returns false.
     */
    @Override
    public void onLoadSuccess(List<T> list, boolean loadMore) {
        showContent();
        if (list.size() == 0 && loadMore) {
            adapter.resetFooter();
            boolean shouldShowEmpty = shouldShowEmpty();
            showEmpty(shouldShowEmpty);
        }
        needRefresh = false;
        loadingMore = false;
        refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
        if (loadMore) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    private boolean shouldShowEmpty() {
        return false;
    }

    /**
     * The error view is shown only when loadMore is true and the adapter holds no rows. For
     * example, a failure with 10 rows already loaded keeps the content visible and only ends the
     * refresh.
     */
    @Override
    public void onLoadFailure(List<T> list, Throwable parseException, boolean loadMore) {
        showContent();
        showError(loadMore && adapter != null && adapter.getDataCount() == 0);
        refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
        loadingMore = false;
    }


    /**
     * Setting needRefresh makes the next onLoadStart show the loading view again.
     */
    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        needRefresh = true;
        onRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (enabled) {
            loadMoreListener.setCanLoadMore(hasMore);
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Clearing noMoreShown lets the no-more toast appear once more after a refresh.
     */
    @Override
    public void onRefresh() {
        noMoreShown = false;
    }

    /**
     * Only sets the flag. It stays set until onLoadSuccess or onLoadFailure clears it, which
     * blocks repeat calls.
     */
    @Override
    public void onLoadMore() {
        if (!loadingMore && enabled) {
            setLoadingMore();
        }
    }

    /**
     * Also sets needRefresh, so the next load shows the loading view over the now empty list.
     */
    public void resetList() {
        needRefresh = true;
        RecyclerViewUtils.resetScroll(recyclerView);
        adapter.clear();
    }


    public void setLoadingMore() {
        loadingMore = true;
    }

    // 没有更多数据时只提示一次
    @Override
    public void onLoadMoreEnd() {
        if (!hasMore && !noMoreShown) {
            noMoreShown = true;
            ToastUtils.show(getContext(), getString(R.string.data_nomore));
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract ListAdapter2<T> createAdapter();
}
