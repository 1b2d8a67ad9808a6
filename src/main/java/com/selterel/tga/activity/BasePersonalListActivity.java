/*
 * Base for a paged, pull-to-refresh list screen: subclasses supply the title, the adapter and two
 * fetch methods, and report results through onDataLoaded or onRefreshResult. A pull resets to the
 * start page and asks for a non-appending fetch. The auto load-more helper asks for page + 1 as an
 * append, through fetchFirstPage when the subclass reports its empty state and through fetchPage
 * otherwise. A loading flag allows one request through requestPage at a time, and onDataLoaded
 * clears it, sets has-more, moves the page on and hands the list to the adapter.
 */
package com.selterel.tga.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.BaseListAdapter;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.tga.event.RefreshEvent;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.loadmore.AutoLoadMoreHelper;
import com.selterel.tga.loadmore.listener.LoadMoreListener;
import com.selterel.utils.android.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePersonalListActivity<T> extends BaseActivity implements
        PtrFrameLayout.OnRefreshListener {

    private final String tag = getClass().getSimpleName();
    /**
     * Last page loaded. A load-more asks for page + 1, and page moves on only when that append
     * returns items.
     */
    protected int page = 0;
    private AutoLoadMoreHelper loadMoreHelper;
    protected PtrFrameLayout refreshLayout;
    protected ListView listView;
    protected TextView countView;
    protected BaseListAdapter<T> adapter;
    protected final ApiClient dataSource = ApiClient.getInstance();
    protected boolean refreshing = false;
    /**
     * Set when requestPage starts a fetch and cleared only in onDataLoaded.
     */
    private boolean loading;

    @Override
    public void initView(Bundle bundle) {
        setPageName(tag);
        setContentView(R.layout.activity_my_live_feed);
        setTitleBar(getTitleText());
        countView = (TextView) findViewById(R.id.tv_count);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_view);
        PluPtrHeaderView headerView = new PluPtrHeaderView(this);
        headerView.setSaveUpdateTimeKey("key");

        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.listview);

        loadMoreHelper = new AutoLoadMoreHelper(listView, 20, 0.6f);

        loadMoreHelper.setAutoLoadEnabled(true);
        loadMoreHelper.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onNoMore() {
                ToastUtils.show(R.string.load_nomore);
            }
        });
        // The shown subclasses attach their adapter to listView inside createAdapter, so this call
        // must follow the findViewById for the list.
        adapter = createAdapter();
        showLoading();
        // No request is sent here; each subclass starts its first load after calling this method.
        page = getStartPage();

    }

    @Override
    public void onRefresh() {
        refreshing = false;
        page = getStartPage();
        requestPage(page, false);
    }

    /**
     * The boolean is true for a load-more (append) and false for a first-page load; subclasses
     * pass it back to onDataLoaded as the append flag.
     */
    protected abstract void fetchPage(boolean refresh, int page);

    protected abstract void fetchFirstPage(boolean refresh, int page);

    protected abstract String getTitleText();

    /**
     * 是否加载备用列表而不是普通列表
     */
    protected abstract boolean isEmptyState();

    protected abstract BaseListAdapter<T> createAdapter();

    public void loadNextPage() {
        // Example: after the first load with page 0, a load-more asks for page 1, and page becomes
        // 1 only if that response holds items.
        int newPage = page + 1;
        requestPage(newPage, true);
    }

    protected int getStartPage() {
        return 0;
    }

    private void requestPage(int reqPage, boolean loadMore) {
        LogUtil.info("basepersonallist" + loadMore);
        // A request made while another is pending is dropped, not queued.
        if (!loading) {
            loading = true;
            // Non-append loads always go to fetchPage, even in the empty state, and only
            // load-mores show the loading view here.
            if (!loadMore) {
                fetchPage(false, reqPage);
            } else {
                showLoading();
                if (isEmptyState()) {
                    fetchFirstPage(loadMore, reqPage);
                } else {
                    fetchPage(loadMore, reqPage);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
    }

    protected void onDataLoaded(List<T> resultList, boolean append, boolean success) {
        loading = false;
        hideLoading();
        // A null list counts as 0 items.
        int count = resultList == null ? 0 : resultList.size();

        if (!success) {
            ToastUtils.show(getString(R.string.network_exception_hint));
            refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
        } else {
            // Has-more is set only when 19 or more items came back: 20 items keep auto-loading on,
            // 18 or a null list turn it off.
            loadMoreHelper.setHasMore(count < 19 ? false : true);
            // A non-append load leaves page at the value the caller set; only a non-empty append
            // moves it by one.
            if (append && resultList != null && resultList.size() > 0) {
                page++;
            }
            refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
            if (adapter != null)
                adapter.setData(resultList, append);
        }
    }

    /**
     * Ends the refresh header for requests that fail before any list arrives; unlike onDataLoaded,
     * it leaves the loading flag and the adapter as they are.
     */
    protected void onRefreshResult(boolean success) {
        if (success) {
            refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
        } else {
            hideLoading();
            ToastUtils.show(getString(R.string.network_exception_hint));
            refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
        }
    }

    protected void setCountText(String countText, boolean show) {
        // The text changes only when shown, so hiding keeps the previous text in the view.
        if (show) {
            countView.setText(countText);
        }
        countView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The line at the title bar's end (the list's count). */
    protected void setSubtitle(String subtitle) {
        ((TextView) findViewById(R.id.title_bar_right_text)).setText(subtitle);
    }

    /**
     * The argument is a color resource id, resolved here to a color value.
     */
    protected void setCountColor(int color) {
        countView.setTextColor(getResources().getColor(color));
    }
}
