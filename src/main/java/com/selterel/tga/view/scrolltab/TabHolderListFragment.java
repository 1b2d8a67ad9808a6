package com.selterel.tga.view.scrolltab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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
