/*
 * List fragment base that wraps a subclass layout in a common frame with a title bar and a loading
 * stub. onCreateView inflates the frame, adds the getLayoutId layout to its main content area,
 * then passes that area to initContentView, so subclasses find their views inside it. Resume and
 * pause report the page under pageName, and the host activity is added to ActivityTracker on each
 * resume and removed on destroy. A double tap on the tool bar scrolls the list to its top, then
 * calls onScrolledToTop.
 */
package com.selterel.tga.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.rx.RxListFragment;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.LoadingView;
import com.selterel.tga.view.toolbar.ToolView;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public abstract class BaseListFragment extends RxListFragment implements View.OnClickListener, ToolView.OnToolBarDoubleTapListener {

    protected LayoutInflater inflater;

    protected Activity activity;


    protected ViewGroup loadingContainer;
    private RelativeLayout titleBar;
    private FrameLayout titleBarLeft;
    private RelativeLayout titleBarRight, titleBarCenter;
    private TextView titleBarText;
    private RelativeLayout mainContent;

    private ViewStub errorStub, noDataStub, loadingStub;
    private LoadingView loadingView;
    protected boolean loadOnShow = true;
    protected String pageName = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host from getActivity(), which after super.onAttach is the attached activity.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        // Inflated with no parent, so the frame root's own layout_ attributes are dropped and the
        // container decides its size.
        View root = this.inflater.inflate(R.layout.base_fragment_layout, null);
        initTitleBarViews(root);
        // initContentView receives the main content container, not the inflated layout; that
        // layout is already inside it.
        initContentView(mainContent);
        return root;
    }


    private void initTitleBarViews(View root) {
        titleBar = (RelativeLayout) root.findViewById(R.id.title_bar_items);
        titleBarText = (TextView) root.findViewById(R.id.title_bar_tv);
        mainContent = (RelativeLayout) root.findViewById(R.id.main_content);
        titleBarLeft = (FrameLayout) root.findViewById(R.id.title_bar_left);
        titleBarRight = (RelativeLayout) root.findViewById(R.id.title_bar_right);
        titleBarCenter = (RelativeLayout) root.findViewById(R.id.title_bar_center);
        errorStub = (ViewStub) root.findViewById(R.id.viewStub_error);
        noDataStub = (ViewStub) root.findViewById(R.id.viewStub_no_data);
        loadingStub = (ViewStub) root.findViewById(R.id.viewStub_loading);
        // The subclass layout is inflated against mainContent for its params and added before
        // initContentView runs.
        View content = inflater.inflate(getLayoutId(), mainContent, false);
        mainContent.addView(content);
    }


    protected void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }


    /**
     * init view data
     *
     * @param view
     */
    protected abstract void initContentView(View view);

    /**
     * @return layout id for main content
     */
    protected abstract int getLayoutId();


    protected void showLoading() {
        // The stub inflates only once; the container and its LoadingView are kept for later calls.
        if (loadingContainer == null) {
            loadingContainer = (ViewGroup) loadingStub.inflate();
            loadingView = (LoadingView) loadingContainer.findViewById(R.id.loading);
        }
        loadingContainer.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        // Always shows mainContent. The LoadingView is stopped only if showLoading has inflated
        // the container.
        mainContent.setVisibility(View.VISIBLE);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
            loadingView.stop();
        }
    }


    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds the host activity on every resume; onDestroy removes it.
        ActivityTracker.add(activity);
        if (!"".equals(pageName) && pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!"".equals(pageName) && pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.remove(activity);
    }

    @Override
    public void onToolBarDoubleTap() {
        // Scrolls this fragment's list view, then calls the onScrolledToTop hook, which is empty
        // here.
        UiTools.scrollToTop(getListView());
        onScrolledToTop();
    }

    protected void onScrolledToTop() {

    }

}
