/*
 * Provides the shared paging list for the account detail tabs: pull-to-refresh, automatic
 * load-more and a header row filled from getTitles. loadData uses the loading flag to keep loads
 * from overlapping, and subclasses send the request. Each response ends in showData or
 * finishLoading, both of which clear the flag. The first load runs once, when the tab first
 * becomes visible, while refresh and load-more are posted through a Handler with a 200 ms delay.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.ItemAdapter;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.tga.loadmore.AutoLoadMoreHelper;
import com.selterel.tga.loadmore.listener.LoadMoreListener;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 享币消费/充值详情基类
 */

public abstract class BaseAccountDetailFragment<T> extends TabHolderListFragment implements AbsListView.OnScrollListener,
        PtrFrameLayout.OnRefreshListener
{
    /**
     * The class simple name gives each subclass its own page tag.
     */
    private final String tabName = getClass().getSimpleName();

    protected PtrFrameLayout ptrFrameLayout;
    protected ListView listView;
    protected ItemAdapter adapter;
    private boolean isLoaded;
    /**
     * Highest page loaded so far: it is 1 after a first load or refresh and rises only after a
     * successful, non-empty load-more.
     */
    protected int page = 1;
    protected ArrayList<T> items = new ArrayList<>();
    private AutoLoadMoreHelper loadMoreHelper;
    private int position;
    private boolean loading;
    private Handler handler;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected void initViews(View view) {
        initLoadingView();
        position = getArguments().getInt("position");
        setPageTag(tabName);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitles();
        ptrFrameLayout = (PtrFrameLayout) getView().findViewById(R.id.refresh_view);

        PluPtrHeaderView ptrHeaderView = new PluPtrHeaderView(getActivity());
        ptrHeaderView.setSaveUpdateTimeKey("key");
        ptrFrameLayout.setHeaderView(ptrHeaderView);
        ptrFrameLayout.setOnRefreshListener(this);

        listView = getListView();

        loadMoreHelper = new AutoLoadMoreHelper(listView, 20, 0.6f);
        loadMoreHelper.setAutoLoadEnabled(true);
        loadMoreHelper.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onNoMore() {
                ToastUtils.show(R.string.load_nomore);
            }
        });

        // The handler is set only here, which is why onDestroyView checks it for null.
        handler = new Handler();
        showLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoaded limits the first load to the first time the tab is shown.
        if (isVisibleToUser && !isLoaded) {
            loadData(0);
            isLoaded = true;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(1);
            }
        }, 200);
    }

    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(2);
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so a delayed refresh or
            // load-more cannot run after the view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollTabHolder != null) {
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
        }
    }

    /**
     * Only type 2 keeps earlier items; every other type replaces them. Example: a load-more that
     * returns 20 items raises page from 1 to 2 and adds them to the existing adapter, while a
     * refresh keeps page at 1 and builds a new adapter.
     */
    protected void showData(int type, List<T> items) {
        loading = false;
        hideLoading();
        if (items == null) {
            ToastUtils.show(R.string.load_empty);
            finishLoading(type, false);
        } else {
            int count = items.size();
            if (count > 0) {
                finishLoading(type, true);
                if (type == 2) {
                    page += 1;
                } else {
                    this.items.clear();
                }
                this.items.addAll(items);

                if (count < getPageSize()) {
                }
                // page is 1 only after a first load or refresh, so a new adapter is created then;
                // after load-mores the existing adapter is refreshed.
                if (adapter != null && page != 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = createAdapter(this.items);
                    setListAdapter(adapter);
                }
            } else {
                // An empty load-more stops further paging, while an empty first load or refresh
                // leaves the old items visible.
                if (type == 2) {
                    loadMoreHelper.setHasMore(false);
                    ToastUtils.show(R.string.load_nomore);
                } else {
                    ToastUtils.show(R.string.load_empty);
                }
                finishLoading(type, true);
            }
            // Fewer than 20 items means the last page was reached: 13 items turn load-more off,
            // and a full page of 20 leaves it on.
            loadMoreHelper.setHasMore(count < 20 ? false : true);
        }
    }

    private void setupTitles() {
        LinearLayout titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
        String[] titles = getTitles();
        // Titles are applied only when their count matches the header's child count; otherwise the
        // layout keeps its own text.
        if (titles == null || titles.length != titleLayout.getChildCount()) {
            return;
        }
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            TextView textView = (TextView) titleLayout.getChildAt(i);
            textView.setText(titles[i]);
        }
    }

    protected abstract String[] getTitles();

    /**
     * @param type 0 first load, 1 pull to refresh, 2 load more
     * @return false while another load runs: the caller sends nothing (a pull's header closes)
     */
    protected boolean loadData(int type) {
        if (loading) {
            if (type == 1) ptrFrameLayout.stopRefresh();
            return false;
        }
        loading = true;
        // A refresh starts paging over, so showData later rebuilds the adapter.
        if (type == 1) page = 1;
        return true;
    }

    protected void finishLoading(int type, boolean success) {
        loading = false;
        hideLoading();
        if (!success) {
            ToastUtils.show(R.string.load_fail);
        }
        // Only a refresh has a pull header to close, so first loads and load-mores return here.
        if (type == 0 || type == 2) {
            return;
        }
        ptrFrameLayout.refreshComplete(success ? PtrState.REFRESH_SUCCESS : PtrState.REFRESH_FAILURE);
    }

    protected int getPageSize() {
        return 20;
    }

    protected abstract ItemAdapter<T> createAdapter(List<T> items);
}
