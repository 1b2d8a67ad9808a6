/*
 * Base screen for paged lists: it puts a subclass-supplied adapter and layout manager on a
 * RecyclerView inside a pull-to-refresh frame, and the list presenter drives it through the
 * ListView callbacks renderList, onLoadError and setHasMore. setupLayout must run before initData,
 * because setupList and setupLoadMore use recyclerView and refreshLayout. afterCreate must run
 * after initData, because it uses the adapter. The flags firstLoad, loading, hasMore and
 * noMoreToastShown carry state between those callbacks. They decide when the full-page loading
 * view, the error page and the no-more toast appear.
 */
package com.selterel.tga.clean.base.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.LoadMore;
import com.selterel.coreviews.recycler.LoadMoreHelper;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

/**
 * des:列表页基类
 */
public abstract class MvpListActivity<T, C extends ActivityComponent, P extends ListPresenter>
        extends MvpStatusActivity<C, P>
        implements PtrFrameLayout.OnRefreshListener, LoadMore.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, ListView<T> {

    protected RecyclerView recyclerView;
    public PtrFrameLayout refreshLayout;
    public ListAdapter2<T> adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Read only in setupLoadMore and the callbacks, so setLoadMoreEnabled(false) must come before
     * initData to take effect; while it is false, loadMoreListener stays null.
     */
    protected boolean loadMoreEnabled = true;
    protected boolean hasMore = true;
    /**
     * True until the first renderList and set again by onErrorClick; setLoading shows the
     * full-page loading view only while it is true.
     */
    protected boolean firstLoad = true;

    /**
     * Set by markLoading through checkLoadMore and cleared by renderList or onLoadError, so a
     * second checkLoadMore during a load marks nothing.
     */
    private boolean loading = false;
    private LoadMoreHelper loadMoreListener;
    /**
     * Static, so every list screen shares one value; it is handed to LoadMoreHelper and returned
     * by getPageSize.
     */
    private static int pageSize = 30;
    /**
     * Keeps showNoMoreToast to one toast until resetNoMoreToast clears it on refresh or retry.
     */
    private boolean noMoreToastShown;


    @Override
    protected void initData(Bundle savedInstanceState) {
        setupList();
        setupLoadMore();
    }

    @Override
    protected void setupLayout() {
        // The content view is set before super.setupLayout so that initStatusContainer can find
        // viewContainer inside this layout.
        setContentView(getLayoutId());
        super.setupLayout();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.content);
    }

    /**
     * An overriding layout must keep the recyclerView and content ids, or setupList dereferences
     * null views.
     */
    public int getLayoutId() {
        return R.layout.base_list_view;
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        layoutManager = createLayoutManager();
        adapter = createAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

    }

    private void addFootView() {
        View loadmoreFootView = View.inflate(activity, R.layout.base_list_foot, null);
        loadmoreFootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.addFooterView(loadmoreFootView);
    }

    public void setupLoadMore() {
        if (loadMoreEnabled) {
            loadMoreListener = new LoadMoreHelper(recyclerView, getPageSize(), 0.6f);
            loadMoreListener.setOnLoadMoreListener(this);
            // A footer is added only when the adapter has none, so calling setupLoadMore again
            // does not stack footers; it starts hidden.
            if (adapter.getFooterCount() <= 0) {
                addFootView();
                adapter.hideFooter();
            }

        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if(getTitleBar() != null) {
            getTitleBar().setVisibility(View.VISIBLE);
        }
        adapter.setOnItemClickListener(this);
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract ListAdapter2<T> createAdapter();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setLoading(boolean isLoding) {
        // After the first page, firstLoad is false, so showLoading(false) does nothing and
        // refreshes or page loads leave the list visible.
        showLoading(isLoding && firstLoad);

    }

    @Override
    public void renderList(List<T> list, boolean loadmore) {
        showContent();
        // An empty page on load-more hides the footer; shouldShowEmpty always returns false here,
        // so showEmpty receives false.
        if (list.size() == 0 && loadmore) {
            adapter.hideFooter();
            showEmpty(shouldShowEmpty());
        }
        firstLoad = false;
        loading = false;
        // Success is reported to the refresh frame for both refresh and load-more results.
        refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
        // Load-more rows are appended to what is shown, while a non-load-more result such as a
        // refresh replaces the whole list.
        if (loadmore) {
            adapter.appendList(list);
        } else {
            adapter.replaceList(list);
        }

    }

    /**
     * 刷新成功后是否显示空页面
     */
    private boolean shouldShowEmpty() {
        return false;
    }


    @Override
    public void onLoadError(List<T> list, Throwable throwable, boolean loadmore) {
        showContent();
        // The full error page is shown only for a first (non load-more) request while the adapter
        // holds no items; otherwise the rows already shown stay visible.
        showError(!loadmore && adapter.getDataCount() == 0);
        loading = false;
        refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);

    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // The next setLoading(true) after a retry shows the full-page loading view again.
        firstLoad = true;
        resetNoMoreToast();

    }


    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The value is always stored for showNoMoreToast, but it is forwarded only when the helper
        // exists, which is only when load-more is enabled.
        if (loadMoreEnabled) {
            LogUtil2.debug("setHasMore\uff1a" + hasMore);
            loadMoreListener.setHasMore(hasMore);
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /** A pull asks for the list again from its first page (a screen reloads in resetNoMoreToast). */
    @Override
    public void onRefresh() {
        // Only the toast flag is reset here; this method starts no request itself.
        resetNoMoreToast();
    }

    @Override
    public void resetNoMoreToast() {
        noMoreToastShown = false;

    }

    @Override
    public void checkLoadMore() {
        // Only sets the loading flag, and only when no load is marked and load-more is on.
        if (!loading && loadMoreEnabled) {
            markLoading();
        }
    }

    @Override
    public void onItemClick2(View view, int position) {
    }

    public synchronized void markLoading() {
        loading = true;
    }

    @Override
    public void showNoMoreToast() {
        // Example: after setHasMore(false), the first call shows the toast and later calls stay
        // silent until onRefresh or onErrorClick resets the flag.
        if (!hasMore && !noMoreToastShown) {
            noMoreToastShown = true;
            DialogUtil.showToast(activity, this.getString(R.string.data_nomore));
        }
    }

    @Override
    public void refreshToTop() {
        super.refreshToTop();
        // A refresh is started only when none is running: the list scrolls to the top first, then
        // autoRefresh triggers the pull.
        if (!ViewUtils.isRefreshing(refreshLayout, recyclerView)) {
            UiTools.scrollToTop(recyclerView);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * <p>
     * Check if currently user has scrolled to bottom of recycler view
     * </p>
     *
     * @return true if scrolled to bottom else false
     */
    public boolean isScrolledToBottom() {
        // Example: extent 800 plus offset 1200 equals range 2000, so this returns true; a missing
        // RecyclerView gives false.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView
                .computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange();
    }

}
