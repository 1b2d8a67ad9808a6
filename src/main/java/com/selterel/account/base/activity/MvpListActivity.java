/*
 * Base list screen built on a RecyclerView inside a pull-to-refresh layout. initLayout sets the
 * content view, lets MvpStatusActivity find the status container, then finds the list and refresh
 * views. initPageData creates the layout manager and adapter, then sets up load-more with a hidden
 * footer. onDataLoaded replaces the data on refresh and appends it otherwise. It also clears the
 * loading flags and ends the refresh animation. onLoadMore only marks loading; requesting the next
 * page is left to code outside this class.
 */
package com.selterel.account.base.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.account.R;
import com.selterel.account.base.mvp.ListPresenter;
import com.selterel.account.base.mvp.ListView2;
import com.selterel.account.di.component.AvatarResult;
import com.selterel.account.util.ListUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.list.ListCallbacks;
import com.selterel.coreviews.recycler.LoadMoreHelper;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.list.adapter.ListAdapterHelper;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

public abstract class MvpListActivity<T, C extends AvatarResult, P extends ListPresenter>
        extends MvpStatusActivity<C, P>
        implements PtrFrameLayout.OnRefreshListener, ListView2<T>, ListCallbacks.OnLoadMoreListener, ListAdapterHelper.ItemListener {

    /**
     * Static, so every list screen uses 30 unless getPageSize is overridden.
     */
    private static int pageSize = 30;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapter2<T> adapter;
    protected RecyclerView recyclerView;
    public PtrFrameLayout refreshLayout;
    //list
    private LoadMoreHelper loadMoreHelper;

    protected boolean hasLoadMore = true;
    private boolean isLoadingMore = false;
    protected boolean hasMore = true;
    protected boolean needRefresh = true;

    private boolean isNoMoreToastShown;

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        initRecyclerView();
        initLoadMore();
    }

    @Override
    protected void initLayout() {
        setContentView(getLayoutId());
        // Called after setContentView because the parent looks up viewContainer in this layout.
        super.initLayout();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.content);
    }

    public int getLayoutId() {
        return R.layout.ac_base_list_view;
    }

    //recyclerView
    private void initRecyclerView() {
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    private void addFooter() {
        View view = View.inflate(activity, R.layout.ac_base_list_foot, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        adapter.addFooterView(view);
    }

    public void initLoadMore() {
        if (hasLoadMore) {
            loadMoreHelper = new LoadMoreHelper(recyclerView, getPageSize(), 0.6f);
            loadMoreHelper.setOnLoadMoreListener(this);
            // The footer is added only when the adapter has none, so running this again never
            // stacks footers. It starts hidden.
            if (adapter.getFooterCount() <= 0) {
                addFooter();
                adapter.hideFooter();
            }
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract ListAdapter2<T> createAdapter();

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Requires a view with id titleBar in the layout. onViewsReady runs after initTitleBar in
        // onCreate.
        getTitleBar().setVisibility(View.VISIBLE);
        adapter.setItemListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDataLoaded(List<T> result, boolean isRefresh) {
        showContent();
        // An empty refresh hides the footer. shouldShowEmpty returns false, so showEmpty receives
        // show=false here.
        if (result.size() == 0 && isRefresh) {// 空数据
            adapter.hideFooter();
            showEmpty(shouldShowEmpty());
        }
        needRefresh = false;
        isLoadingMore = false;
        // Called for both refresh and load-more results, so any running pull animation is always
        // ended.
        refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
        if (isRefresh) {
            adapter.setData(result);
        } else {
            adapter.addData(result);
        }
    }

    /**
     * 列表为空时是否显示空布局
     *
     * @return true 显示 false 不显示
     */
    private boolean shouldShowEmpty() {
        return false;
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // After an error tap, the next load is marked as a refresh, and the no-more toast may be
        // shown again.
        needRefresh = true;
        resetNoMoreToast();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasLoadMore) {
            LogUtil2.info("setHasMore：" + hasMore);
            // loadMoreHelper exists only if initLoadMore ran while hasLoadMore was true.
            loadMoreHelper.setHasMore(hasMore);
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void resetNoMoreToast() {
        isNoMoreToastShown = false;
    }

    @Override
    public void onLoadMore() {
        if (!isLoadingMore && hasLoadMore) {
            markLoadingMore();
        }
    }

    public synchronized void markLoadingMore() {
        isLoadingMore = true;
    }

    @Override
    public void showNoMoreToast() {
        // Shows the toast once per run of data with no more pages. resetNoMoreToast allows it to
        // appear again.
        if (!hasMore && !isNoMoreToastShown) {
            isNoMoreToastShown = true;
            DialogUtil.showToast(activity, getString(R.string.data_nomore));
        }
    }

    @Override
    public void onItemClick(View itemView, int postion) {
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Skipped while a refresh is already in progress. Otherwise the list scrolls to the top
        // and a refresh starts.
        if (!ViewUtils.isRefreshing(refreshLayout, recyclerView)) {
            ListUtil.scrollToTop(recyclerView);
            refreshLayout.autoRefresh();
        }
    }
}
