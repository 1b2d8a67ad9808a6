/*
 * Paged list screen built like the dialog list: initView finds the RecyclerView, pull-to-refresh
 * layout and status container, and initData sets up the adapter and load-more helper. initTitleBar
 * then hooks the adapter's load-more callback to this class. A pull, a title tap, refresh() or
 * refreshData() all end in onRefreshStart, which asks the presenter for the first page. Results
 * come back through onDataLoaded, showData or setListData, and failures through onDataError. The
 * flags needRefresh, loading, hasMore and noMoreToastShown decide when the loading view, error
 * view and no-more message appear.
 */
package com.selterel.tga.clean.base.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recyclerview.LoadMoreCallbacks;
import com.selterel.coreviews.recycler.LoadMoreHelper;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recyclerview.adapter.ListCallbacks;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

public abstract class MvpListFragment<T, C extends ActivityComponent, P extends ListPresenter> extends MvpStatusFragment<C, P> implements PtrFrameLayout.PtrHandler,
        LoadMoreCallbacks.OnLoadMoreListener, ListCallbacks.LoadMoreCallback, ListView<T> {

    protected RecyclerView recyclerView;
    public PtrFrameLayout refreshLayout;

    public ListAdapter2<T> adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Exists only if loadMoreEnabled was true when initLoadMore ran.
     */
    private LoadMoreHelper loadMoreHelper;
    protected boolean noMoreToastShown;
    protected boolean loadMoreEnabled = true;
    protected boolean refreshEnabled = false;
    /**
     * Static: every list instance passes the same 30 to its load-more helper.
     */
    private static int pageSize = 30;
    protected boolean hasMore = true;
    /**
     * 为true时setLoading才会显示加载状态
     */
    protected boolean needRefresh = true;
    /**
     * 表示正在加载数据，针对与所有刷新的数据
     */
    public boolean loading = false;

    /**
     * Same view as the status parent's commonContainer, since both look up R.id.viewContainer.
     */
    protected CommonContainer commonContainer3;

    @Override
    protected void initData() {
        initRecyclerView();
        // Comes second because the footer check reads the adapter created just before.
        initLoadMore();
    }

    @Override
    protected void initView(View contentView) {
        commonContainer3 = (CommonContainer) contentView.findViewById(R.id.viewContainer);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        refreshLayout = (PtrFrameLayout) contentView.findViewById(R.id.content);
        super.initView(contentView);
    }

    protected void initRecyclerView() {
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // refreshEnabled is read only here, so setRefreshEnabled must be called before initData.
        refreshLayout.setRefreshEnabled(refreshEnabled);
    }

    private void addFooterView() {
        // Subclasses change the footer by overriding createFooterView.
        adapter.addFooterView(createFooterView());
    }

    /** The load-more footer (base_list_foot) across the list's width. */
    protected View createFooterView() {
        View footerView = View.inflate(activity, R.layout.base_list_foot, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return footerView;
    }

    /**
     * 初始化滚动类
     */
    public void initLoadMore() {
        if (loadMoreEnabled) {
            loadMoreHelper = new LoadMoreHelper(recyclerView, getPageSize(), .6f);
            loadMoreHelper.setOnLoadMoreListener(this);
            // Adds the footer at most once and keeps it hidden until the adapter shows it.
            if (adapter.getFooterCount() <= 0) {
                addFooterView();
                adapter.hideFooter();
            }
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The adapter is created in initData, which onActivityCreated runs before this.
        adapter.setLoadMoreCallback(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setLoading(boolean show) {
        // 只在needRefresh为true时显示loading
        showLoading(show && needRefresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_view;
    }

    @Override
    public void onDataLoaded(List<T> t, boolean refresh) {
        showDefaultStatus();
        // t must not be null. An empty refresh hides the footer and calls showEmpty(false), since
        // isShowEmptyView returns false.
        if (t.size() == 0 && refresh) {
            adapter.hideFooter();
            boolean showEmpty = isShowEmptyView();
            showEmpty(showEmpty);
        }
        // Once a page has arrived, setLoading stops showing the loading view until onErrorClick
        // sets needRefresh again.
        needRefresh = false;
        loading = false;
        refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
        if (refresh) {
            adapter.setData(t);
        } else {
            adapter.addData(t);
        }
    }

    /**
     * A whole list from a presenter that does not page: refresh replaces what is shown; an empty
     * refreshed list shows the container's message (tvErrorMsg), which screens set to their own text.
     */
    public void showData(List<T> data, boolean refresh) {
        onDataLoaded(data, refresh);
        // onDataLoaded has already set the default status, so the error view shown here is what
        // stays on screen.
        if (refresh && data.isEmpty()) {
            showError(true);
        }
    }

    private boolean isShowEmptyView() {
        return false;
    }

    @Override
    public void onDataError(List<T> t, Throwable throwable, boolean refresh) {
        showDefaultStatus();
        // The error view shows only when a refresh fails with nothing listed; for example, a
        // failed refresh over 20 items keeps them and shows no error view.
        boolean showError = refresh && adapter.getDataCount() == 0;
        showError(showError);
        refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
        loading = false;
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        needRefresh = true;
        resetLoadingMore();
    }

    /**
     * 是否还有更多
     *
     * @param hasMore
     */
    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (loadMoreEnabled) {
            loadMoreHelper.setHasMore(hasMore);
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void resetLoadingMore() {
        noMoreToastShown = false;
    }

    @Override
    public void onLoadMore() {
        // loading stays true from startLoadMore until onDataLoaded or onDataError, so repeated
        // calls while scrolling start only one load.
        if (loading || !loadMoreEnabled) {
            return;
        }
        startLoadMore();
    }

    public void startLoadMore() {
        loading = true;

    }

    @Override
    public void onNoMoreData() {
        // Shows the message once per stretch of no more data; resetLoadingMore clears
        // noMoreToastShown on a refresh or an error click.
        if (!hasMore && !noMoreToastShown) {
            noMoreToastShown = true;
            DialogUtil.showMessage(activity, getString(R.string.data_nomore));
        }
    }

    @Override
    public void onItemClick(View item, int position) {

    }

    /** A view inside a row was tapped (lists whose adapters report their rows' buttons). */
    public void onItemChildClick(View view, int position) {
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Ignored during a running refresh; otherwise it scrolls up, and autoRefresh ends in
        // onRefresh.
        if (!ViewUtils.isRefreshing(refreshLayout, recyclerView)) {
            UiTools.scrollToTop(recyclerView);
            refreshLayout.autoRefresh();
        }
    }

    /** A pull (or autoRefresh) asks the presenter for the first page again. */
    @Override
    public void onRefresh() {
        onRefreshStart();
    }

    /** A refresh starts; lists that load their first page themselves override this. */
    public void onRefreshStart() {
        // Clearing noMoreToastShown lets the no-more message show again after this refresh.
        resetLoadingMore();
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    /** Called when this list's tab is selected; subclasses refresh or report there. */
    public void onTabSelected() {
    }

    /** Id of this list, carried to a room in a TabRefreshEvent and matched when it comes back. */
    public int getTabId() {
        return getHashId();
    }

    public int getRefreshTag() {
        // Same value as getTabId, which is the fragment's getHashId unless getTabId is overridden.
        return getTabId();
    }

    /** Reloads the list as a pull would. */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /** Loads the list's data again without the pull (e.g. when its screen comes back). */
    public void refreshData() {
        onRefreshStart();
    }

    public void resetErrorState() {
        showError(false);
    }

    public void resetEmptyState() {
        showEmpty(false);
    }

    /** A page of the list: the first one (refresh) replaces the items, later ones are appended. */
    public void setListData(List<T> list, boolean refresh) {
        onDataLoaded(list, refresh);
    }

    public void finishRefresh() {
        // Ends the pull indicator as a success without touching the list's data.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
        }
    }

    public boolean isScrolledToBottom() {
        // Example: an extent of 800 plus an offset of 1200 against a range of 2000 gives true;
        // with an offset of 1100 it gives false. A null recyclerView, before onCreateView, gives
        // false.
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange();
    }

    public void setContainerBackground(int color) {
        // Null when the layout has no viewContainer.
        if (commonContainer3 != null) {
            commonContainer3.setBackgroundColor(color);
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract ListAdapter2<T> createAdapter();
}
