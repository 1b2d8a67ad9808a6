package com.selterel.tga.view.scrolltab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

/**
 * A tab page holding a list (the layout's list has the id android.R.id.list): it inflates
 * getLayoutId(), hands the view to initViews, shows a loading view over the page while asked, and
 * passes its list's scroll on to the tab bar's listener.
 */
public abstract class TabHolderListFragment extends ListFragment implements ScrollTabListener, View.OnClickListener {

    /** A page's scroll, with the page's position. */
    public interface ScrollTabHolder {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position);
    }

    protected Context context;
    protected ScrollTabHolder scrollTabHolder;
    /** Taps are counted for the statistics. */
    protected boolean analyticsEnabled = true;
    private ViewGroup rootView;
    private View loadingView;
    private TextView emptyView;
    private String pageTag;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(content);
        rootView = frame;
        initViews(content);
        return frame;
    }

    public void setScrollTabListener(final ScrollTabListener listener) {
        scrollTabHolder = listener == null ? null : new ScrollTabHolder() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position) {
                View first = view.getChildCount() > 0 ? view.getChildAt(0) : null;
                listener.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, first == null ? 0 : first.getTop());
            }
        };
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int firstChildTop) {
    }

    @Override
    public void onClick(View v) {
    }

    protected void initLoadingView() {
        if (loadingView == null && rootView != null) {
            loadingView = new ProgressBar(rootView.getContext());
            loadingView.setVisibility(View.GONE);
            rootView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }

    /** The loading view over the page, and the page's list scroll handed to the page when it listens. */
    protected void initListView() {
        initLoadingView();
        AbsListView list = rootView == null ? null : (AbsListView) rootView.findViewById(android.R.id.list);
        if (list != null && this instanceof AbsListView.OnScrollListener) {
            list.setOnScrollListener((AbsListView.OnScrollListener) this);
        }
    }

    /** A text (with an icon above it, 0: none) over the page, for a list with nothing in it. */
    protected void showEmptyView(String text, int iconRes) {
        if (emptyView == null && rootView != null) {
            emptyView = new TextView(rootView.getContext());
            emptyView.setGravity(android.view.Gravity.CENTER);
            rootView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (emptyView == null) return;
        emptyView.setText(text);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        emptyView.setVisibility(View.VISIBLE);
    }

    /** The network error text over the page; a tap on it hides it and runs retry. */
    protected void showError(final View.OnClickListener retry) {
        showEmptyView(getString(com.selterel.tga.R.string.network_exception_text), 0);
        if (emptyView == null) return;
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                v.setOnClickListener(null);
                retry.onClick(v);
            }
        });
    }

    protected void showLoading() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    protected void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getPageTag() {
        return pageTag;
    }
}
