/*
 * Hosts the follow tab: a styled title bar with search and message buttons, plus three child pages
 * (login, recommend, subscribe) that share one container and are swapped by switchFragment.
 * Refreshes start on resume, on being unhidden (after a 400 ms delay), or from the children's
 * refresh listeners, and all go through refreshPages. refreshPages shows the login page when
 * logged out and otherwise asks the presenter for data. Presenter results return through the
 * TabFollowView callbacks, which choose the page and pass the stream lists to the children as
 * EventBus events rather than direct calls.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.Stream;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.helper.MessageHelper;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.search.QtSearchActivity;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.tga.event.RecommendStreamsEvent;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.tga.event.SubscribeStreamsEvent;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.coreviews.TitleBarView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

public class TabFollowFragment extends MvpStatusFragment implements FollowRecommendFragment.RecommendRefreshListener, FollowSubscribeFragment.SubscribeRefreshListener, FollowSubscribeFragment.PageListener, TabFollowView {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @Inject
    TabFollowPresenter presenter;
    @Inject
    AccountCache dataCache;
    @Inject
    MessageHelper messageHelper;

    /**
     * Page ids passed to switchFragment. Each is final with a constant initializer, so each can
     * serve as a switch case label. EMPTY_PAGE has no case, so it hides all three children and
     * shows none. CHILDREN_PAGE takes a separate branch that rebuilds the container.
     */
    public final int LOGIN_PAGE = 1;
    public final int RECOMMEND_PAGE = 2;
    public final int SUBSCRIBE_PAGE = 3;
    public final int EMPTY_PAGE = 4;
    public final int CHILDREN_PAGE = 5;

    /**
     * All three are created in initChildFragments, from initData. Until then they are null, and
     * every use checks for that.
     */
    private FollowLoginFragment loginFragment;
    private FollowRecommendFragment recommendFragment;
    private FollowSubscribeFragment subscribeFragment;

    @Override
    protected ListPresenter createPresenter() {
        return getFollowPresenter();
    }

    protected TabFollowPresenter getFollowPresenter() {
        return this.presenter;
    }

    /**
     * Registers this fragment as the title bar listener, which routes the search and more-view
     * clicks below to this class.
     */
    @Override
    protected void initTitleBar() {
        if (titleBarView != null) {
            titleBarView.setTitleBarListener(this);
        }
    }

    @Override
    public void onLeftViewClick() {

    }

    @Override
    public void onSearchClick() {
        QtSearchActivity.getInstance().start(activity);
        Analytics.reportEvent(Analytics.ReportKeys.SEARCH, "");
    }

    /**
     * Opens the in-app message dialog when the presenter has message data to show, and otherwise
     * hands the click to the message helper.
     */
    @Override
    public void onMoreViewClick(View view) {
        super.onMoreViewClick(view);
        if (presenter != null && presenter.canShowMessages()) {
            MyMessageDialogFragment.showDialog(getChildFragmentManager(), presenter.getMessageData());
        } else if (messageHelper != null) {
            messageHelper.onMessageClick(getActivity(), true);
        }
    }

    /**
     * Returns a fixed color parsed from a hex string.
     */
    public int getStatusBarColor() {
        return Color.parseColor("#ff7e00");
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_follow;
    }

    /**
     * The two addRule calls place the title to the left of the right button and the second right
     * icon to the left of the title, which keeps the icons from overlapping in the RelativeLayout.
     * The children must exist before the unread-message request, because later view callbacks
     * switch pages.
     */
    @Override
    protected void initData() {
        titleBar.setIgoneTitleWithDouble(true);
        titleBar.findViewById(R.id.rlView).setBackground(getResources().getDrawable(R.drawable.title_bg_home));
        titleBar.getTitleCtv().setTextColor(getResources().getColor(R.color.white));
        titleBar.setRightDrawable(getResources().getDrawable(R.drawable.tab_search_white));
        titleBar.setRight2Drawable(getResources().getDrawable(R.drawable.btn_top_xiaoxi_normal));
        titleBar.setTitleDrawable(getResources().getDrawable(R.drawable.btn_home_top_zhubobang));
        ((RelativeLayout.LayoutParams) titleBar.getTitleCtv().getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.ctv_titlebar_right);
        ((RelativeLayout.LayoutParams) titleBar.getRight2Ctv().getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.ctv_titlebar_title);
        initChildFragments();
        if (presenter != null) {
            presenter.onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(TabFollowFragment.class));
        }
    }

    /**
     * Both list children report refreshes back to this fragment, and the subscribe page also
     * reports paging requests. The loading state stays on until the presenter calls
     * onLoadingChanged or a data callback replaces it.
     */
    private void initChildFragments() {
        loginFragment = new FollowLoginFragment();
        recommendFragment = new FollowRecommendFragment();
        recommendFragment.setRefreshListener(this);
        subscribeFragment = new FollowSubscribeFragment();
        subscribeFragment.setRefreshListener(this);
        subscribeFragment.setPageListener(this);

        // CHILDREN_PAGE attaches the recommend and subscribe fragments.
        switchFragment(CHILDREN_PAGE);

        showLoading(true);
    }

    private String fragmentTag;

    /**
     * Lazily sets and returns a fixed tag.
     */
    public String getFragmentTag() {
        if (fragmentTag == null) {
            fragmentTag = "sub";
        }
        return fragmentTag;
    }


    /**
     * The delayed run checks the activity and view again because the fragment can be detached or
     * finishing during the 400 ms delay.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                        return;
                    }
                    refreshPages();
                }
            }, 400);
        }
    }

    /**
     * Same delayed refresh as onHiddenChanged, but it skips the refresh while the tab is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                        return;
                    }
                    refreshPages();
                }
            }, 400);
        }
    }

    @Override
    public void onRefreshRequested2() {
        refreshPages();
    }

    @Override
    public void onRefreshRequested() {
        refreshPages();
    }

    /**
     * Forwards paging from the subscribe page to the presenter. Loaded rows come back through
     * onStreamsLoaded.
     */
    @Override
    public void onPageRequested(int page) {
        if (presenter != null) {
            presenter.loadPage(page);
        }
    }

    /**
     * When logged out, this clears both lists so no stale streams remain behind the login page,
     * then shows the login page. When logged in, it loads data. If dataCache is null, the login
     * check is skipped and data is loaded.
     */
    public void refreshPages() {
        if (dataCache != null && !dataCache.isLogin()) {
            if (!ObjectUtils.isNull(subscribeFragment) && !ObjectUtils.isNull(subscribeFragment.adapter)) {
                subscribeFragment.adapter.clear();
            }
            if (!ObjectUtils.isNull(recommendFragment) && !ObjectUtils.isNull(recommendFragment.adapter)) {
                recommendFragment.adapter.clear();
            }
            showDefaultStatus();
            switchFragment(LOGIN_PAGE);
        } else if (presenter != null) {
            presenter.loadData(false);
        }

    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        presenter.onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(TabFollowFragment.class));
    }

    /**
     * Appends only while the subscribe page is visible. The refreshing indicator is stopped only
     * for a non-empty list, so an empty page leaves it as it was.
     */
    @Override
    public void onStreamsLoaded(List<Stream> streams) {
        if (subscribeFragment != null && subscribeFragment.isVisible() && !ObjectUtils.isNull(streams)) {
            if (subscribeFragment.adapter != null) {
                subscribeFragment.adapter.addData(streams);
            }
            if (streams.size() > 0) {
                subscribeFragment.setRefreshing(false);
            }
        }

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        showLoading(isLoading);
    }

    public void showEmptyView() {
        showEmpty(true);
    }

    /**
     * A null list only resets the status view, and an empty list shows the empty view. The
     * subscribe page is chosen only when the first entry's id is "0", and its more flag needs at
     * least 30 streams: 30 gives true and 29 gives false. Any other first id shows the recommend
     * page and posts the whole list.
     */
    @Override
    public void onDataLoaded(List<HomeStream> homeStream) {
        showDefaultStatus();
        if (!ObjectUtils.isNull(homeStream)) {
            if (homeStream.size() == 0) {
                showEmptyView();
            } else if (homeStream.size() > 0 && "0".equals(homeStream.get(0).getId())) {
                if (!ObjectUtils.isNull(subscribeFragment)) {
                    switchFragment(SUBSCRIBE_PAGE);
                    subscribeFragment.handleRefreshState(PtrState.REFRESH_SUCCESS);
                    if (homeStream.get(0).getStreams() != null) {
                        subscribeFragment.setHasMore(homeStream.get(0).getStreams().size() >= 30);
                        EventBus.getDefault().post(new SubscribeStreamsEvent(homeStream.get(0).getStreams()));
                    }
                }
            } else {
                if (!ObjectUtils.isNull(recommendFragment)) {
                    switchFragment(RECOMMEND_PAGE);
                    recommendFragment.handleRefreshState(PtrState.REFRESH_SUCCESS);
                    EventBus.getDefault().post(new RecommendStreamsEvent(homeStream));
                }
            }
        }
    }

    /**
     * Both children are first marked REFRESH_FAILURE. A non-empty list then goes to onDataLoaded,
     * which marks only the page it shows as REFRESH_SUCCESS, so the other page keeps the failure
     * state.
     */
    @Override
    public void onDataRefreshed(List<HomeStream> homeStream) {
        if (!ObjectUtils.isNull(subscribeFragment)) {
            subscribeFragment.handleRefreshState(PtrState.REFRESH_FAILURE);
        }
        if (!ObjectUtils.isNull(recommendFragment)) {
            recommendFragment.handleRefreshState(PtrState.REFRESH_FAILURE);
        }
        if (ObjectUtils.isNull(homeStream) || homeStream.size() == 0) {
            switchFragment(EMPTY_PAGE);
            showError(true);
        } else {
            onDataLoaded(homeStream);
        }
    }

    /**
     * Forwards the flag to setHasMore, and only while the subscribe page is visible.
     */
    @Override
    public void setSubscribeRefreshing(boolean refreshing) {
        if (!ObjectUtils.isNull(subscribeFragment) && subscribeFragment.isVisible()) {
            subscribeFragment.setHasMore(refreshing);
        }
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        if (presenter != null) {
            presenter.loadData(true);
        }
    }

    /**
     * Returns without committing when there is no activity, the activity is finishing, or the view
     * is gone. commitAllowingStateLoss lets the switch run even after state has been saved, at the
     * cost of that change not being restored.
     */
    private void switchFragment(int page) {
        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // CHILDREN_PAGE clears the child fragments and adds the recommend and subscribe pages
        if (page == CHILDREN_PAGE) {
            if (getChildFragmentManager() != null) {

                if (!ObjectUtils.isNull(getChildFragmentManager().getFragments())) {
                    for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                        Fragment fragment1 = getChildFragmentManager().getFragments().get(i);
                        if (fragment1 != null) {
                            transaction.remove(fragment1);
                        }
                    }
                }

                if (recommendFragment != null) {
                    if (!recommendFragment.isAdded()) {
                        transaction.add(R.id.fragment_container, recommendFragment, recommendFragment.getClass().getSimpleName());
                    }
                }
                if (subscribeFragment != null) {
                    if (!subscribeFragment.isAdded()) {
                        transaction.add(R.id.fragment_container, subscribeFragment, subscribeFragment.getClass().getSimpleName());
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        } else {
            // All three known children are hidden first, so the switch below makes exactly one of
            // them visible, or none for EMPTY_PAGE.
            if (loginFragment != null) {
                if (loginFragment.isAdded()) {
                    transaction.hide(loginFragment);
                }
            }

            if (recommendFragment != null) {
                if (recommendFragment.isAdded()) {
                    transaction.hide(recommendFragment);
                }
            }

            if (subscribeFragment != null) {
                if (subscribeFragment.isAdded()) {
                    transaction.hide(subscribeFragment);
                }
            }

            switch (page) {
                case LOGIN_PAGE:
                    showOrAddFragment(transaction, loginFragment);
                    break;
                case RECOMMEND_PAGE:
                    showOrAddFragment(transaction, recommendFragment);
                    break;
                case SUBSCRIBE_PAGE:
                    showOrAddFragment(transaction, subscribeFragment);
                    break;
            }
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * A fragment not yet attached is added under its simple class name as tag, and one already
     * attached is only shown. A null fragment is ignored.
     */
    private void showOrAddFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {

                transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onStateChanged(boolean state) {
    }

    /**
     * Swaps the second right icon between the unread and normal message drawables. The drawable is
     * resolved even when titleBar is null, but it is only applied if titleBar exists.
     */
    @Override
    public synchronized void setMsgIcon(boolean hasUnread) {
        Drawable msgDraw = getResources().getDrawable(hasUnread ?
                R.drawable.btn_top_xiaoxi_new : R.drawable.btn_top_xiaoxi_normal);
        if (titleBar != null) {
            titleBar.setRight2Drawable(msgDraw);
            Logger.d("setMsgIcon: hasUnread " + hasUnread);
        }
    }

}
