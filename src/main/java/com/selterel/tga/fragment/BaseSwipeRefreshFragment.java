/*
 * Adds four display states on top of the lazy-loading base: content inside a pull-to-refresh
 * layout, plus loading, empty and error views. Each of the last three is inflated from a ViewStub
 * on first use and then shown or hidden. Subclasses supply the body layout, initialise it in
 * initContent, report hasContent, and handle retries. A pull first calls UiTools.authenCache and
 * then loadData. The refresh helpers use refreshLayout directly, so they must only be called after
 * onViewCreated.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.LoadingView;

/**
 * Fragment通用状态： 空视图、错误视图、 加载中视图
 */
public abstract class BaseSwipeRefreshFragment extends BaseLazyLoadFragment {
    private PtrFrameLayout refreshLayout;
    protected PluPtrHeaderView headerView;

    private View contentView;
    private View bodyView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private LoadingView loadingIndicator;
    private boolean refreshEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView is not called, so the base class sets its view-created flag in
        // onActivityCreated instead.
        return inflater.inflate(R.layout.fragment_swipe_refresh, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.fragment_content_container);
        headerView = (PluPtrHeaderView) view.findViewById(R.id.ptr_headview);
        // The body is inflated against refreshLayout so its layout params resolve, but it is not
        // attached; setContentView attaches it.
        bodyView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), refreshLayout, false);
        refreshLayout.setContentView(bodyView);
        // This applies any value given through setRefreshEnabled before the view existed.
        refreshLayout.setRefreshEnabled(refreshEnabled);
        // initContent runs after the body is attached, so subclasses can find their views inside
        // contentView.
        initContent(contentView);
        refreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UiTools.authenCache(10 * 60000);
                loadData();
            }
        });
    }

    /**
     * With hideBody false, the refresh layout keeps its current visibility, so loading or empty
     * views appear alongside existing content.
     */
    protected void hideStates(boolean hideBody) {
        if (hideBody && refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (errorView != null)
            errorView.setVisibility(View.GONE);
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
    }

    protected void showContent() {
        hideStates(true);
        if (refreshLayout != null)
            refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 没有数据时出错 显示错误视图，点击可重试
     */
    protected void showError() {
        // When content is already shown, an error changes nothing on screen; the error view
        // appears only over an empty page.
        if (!hasContent()) {
            hideStates(true);
            if (errorView == null) {
                // A ViewStub can be inflated only once, so the inflated view is kept and reused on
                // later calls.
                ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.fragment_viewStub_error);
                errorView = viewStub.inflate();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error view switches to the full-screen loading view before
                        // the subclass retries.
                        showLoadingOnly();
                        onRetry();
                    }
                });

            }
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideError() {
        if (errorView != null)
            errorView.setVisibility(View.GONE);
        if (refreshLayout != null)
            refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载和内容 用于首次进入页面
     */
    protected void showLoading() {
        // Unlike showLoadingOnly, this keeps the body visible behind the loading view.
        hideStates(false);
        if (contentView == null) {
            Log.e("contentView", "null");
        }
        // loadingIndicator is assigned wherever the stub is inflated, here or in showLoadingOnly.
        if (loadingView == null) {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.fragment_viewStub_loading);
            loadingView = viewStub.inflate();
            loadingIndicator = (LoadingView) loadingView.findViewById(R.id.loading);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 只显示加载 不显示内容
     */
    protected void showLoadingOnly() {
        hideStates(true);
        if (contentView == null) {
            Log.e("contentView", "null");
        }
        if (loadingView == null) {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.fragment_viewStub_loading);
            loadingView = viewStub.inflate();
            loadingIndicator = (LoadingView) loadingView.findViewById(R.id.loading);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            // loadingIndicator is never null here, because it is assigned in the same block that
            // inflates loadingView.
            loadingIndicator.stop();
        }
    }

    protected void setRefreshState(PtrState state) {
        refreshLayout.setRefreshState(state);
    }

    protected View showEmpty() {
        hideStates(false);
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.fragment_viewStub_no_data);
            emptyView = viewStub.inflate();
            // The tip is read only when the stub is first inflated, so later changes to
            // getEmptyTips are not shown. With a null or empty tip, the TextView keeps its layout
            // defaults.
            String emptyTips = getEmptyTips();
            if (!TextUtils.isEmpty(emptyTips)) {
                TextView textView = (TextView) emptyView.findViewById(R.id.empty_tips);
                textView.setVisibility(View.VISIBLE);
                textView.setText(emptyTips);
            }
        }
        emptyView.setVisibility(View.VISIBLE);
        return emptyView;
    }

    protected boolean isEmptyShown() {
        return emptyView != null && emptyView.getVisibility() == View.VISIBLE;
    }


    protected boolean isRefreshing() {
        // This throws if called before onViewCreated, because refreshLayout is still null then.
        return refreshLayout.isRefreshing();
    }

    /** Whether a pull refreshes the page (may be set before the view is made). */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnabled(enabled);
        }
    }

    protected void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    protected void refreshComplete(PtrState state) {
        refreshLayout.refreshComplete(state);
    }

    protected void stopRefresh() {
        refreshLayout.stopRefresh();
    }

    protected String getEmptyTips() {
        return null;
    }

    protected abstract void initContent(View contentView);

    protected abstract int getContentLayoutId();

    protected abstract boolean hasContent();

    protected abstract void onRetry();

}
