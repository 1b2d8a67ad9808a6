/*
 * Runs the home tab: a ViewPager of five child pages under a strip tab bar, a title bar with
 * search and message actions, and per-page analytics. The presenter and login helper are injected
 * in initComponent. initData then styles the title bar, asks the presenter to refresh unread
 * messages and load data, and builds the pager. The tab index constants, the fragment list and the
 * title list share one order. Page changes update the report name and page key and pause or resume
 * the hot page's video, while an EventBus event toggles the hot badge on the sport tab.
 */
package com.selterel.tga.clean.hometab.tabhome;

import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.Analytics.ReportKeys;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.SportTabHotVisibilityEvent;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.hometab.tabhome.entertainment.TabEntertainmentFragment;
import com.selterel.tga.clean.hometab.tabhome.games.TabGameFragment;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotFragment;
import com.selterel.tga.clean.hometab.tabhome.sport.sporthome.TabSportFragment;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.search.QtSearchActivity;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabHomeFragment extends MvpFragment implements TabHomePresenter.TabHomeView {

    @BindView(R.id.sptTitle)
    StripPagerTabLayout sptTitle;
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Filled by injection in initComponent. createPresenter returns this field, so it is null if
     * injection has not run yet.
     */
    TabHomePresenter tabHomePresenter;

    /**
     * Injected. Used to request login from the message action and notified each time the fragment
     * is shown.
     */
    LoginNavigator loginHelper;

    TabHomeFragmentAdapter pagerAdapter;

    /**
     * Kept so page changes can pause and resume its video; it is assigned inside createFragments.
     */
    private TabHotFragment hotFragment;
    /**
     * These indexes must match the order in createFragments and createTabTitles. Adding or moving
     * a tab means updating all three, plus setPageKey and onPageSelected.
     */
    private final int tabHot = 0;
    private final int tabMobile = 1;
    private final int tabGame = 2;
    private final int tabEntertain = 3;
    private final int tabSport = 4;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        titleBar.setIgoneTitleWithDouble(true);
        titleBar.setTileBarBackgroundColor(Color.WHITE);
        titleBar.getTitleCtv().setTextColor(getResources().getColor(R.color.white));
        titleBar.setRightDrawable(getResources().getDrawable(R.drawable.tab_search_white));
        titleBar.setRight2Drawable(getResources().getDrawable(R.drawable.tab_message));
        titleBar.setTitleDrawable(getResources().getDrawable(R.drawable.btn_home_top_zhubobang));
        ((RelativeLayout.LayoutParams) titleBar.getTitleCtv().getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.ctv_titlebar_right);
        ((RelativeLayout.LayoutParams) titleBar.getRight2Ctv().getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.ctv_titlebar_title);

        // The presenter may be absent, so both the unread-message refresh, tagged with the home
        // tab as its source, and the data load are skipped without it.
        if (tabHomePresenter != null) {
            tabHomePresenter.onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(PlayerState.MessageSource.HOME_TAB));
            tabHomePresenter.loadData();
        }

        // Using the child fragment manager makes the pages children of this fragment.
        // createFragments also assigns hotFragment, which onPageSelected depends on.
        pagerAdapter = new TabHomeFragmentAdapter(getActivity().getLayoutInflater(), getChildFragmentManager(), createFragments(),
                createTabTitles());
        viewpager.setAdapter(pagerAdapter);
        // With five pages and a limit of five, every page stays created while the pager is shown,
        // so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(5);
        sptTitle.setViewPager(viewpager);
        // Starts on the hot tab, matching the initial pageKey value "home_hot".
        viewpager.setCurrentItem(tabHot);
        sptTitle.setVisibleTabCount(5);
        sptTitle.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The event is logged with pageKey before setPageKey updates it, so it carries the
                // page being left. For example, moving from hot to the game tab logs under
                // "home_hot" with "dst:home_game", and then pageKey becomes "home_game".
                if (position == tabHot) {
                    className = ReportKeys.HOT[0];
                    Analytics.trackEvent(pageKey, ReportKeys.HOT[1], "dst:home_hot");
                } else if (position == tabMobile) {
                    className = ReportKeys.MOBILE_GAME[0];
                    Analytics.trackEvent(pageKey, ReportKeys.MOBILE_GAME[1], "dst:magme");
                } else if (position == tabGame) {
                    className = ReportKeys.GAME[0];
                    Analytics.trackEvent(pageKey, ReportKeys.GAME[1], "dst:home_game");
                } else if (position == tabEntertain) {
                    className = ReportKeys.ENTERTAINMENT[0];
                    Analytics.trackEvent(pageKey, ReportKeys.ENTERTAINMENT[1], "dst:home_amuse");
                } else if (position == tabSport) {
                    className = ReportKeys.SPORT[0];
                    Analytics.trackEvent(pageKey, ReportKeys.SPORT[1], "label:sports_tab");
                }
                setPageKey(position);
                // The hot page is marked hidden at every other position, and its video runs only
                // while position 0 is selected.
                hotFragment.setHidden(position == tabHot ? false : true);
                if (position == tabHot) {
                    hotFragment.resumeVideo();
                } else {
                    hotFragment.pauseVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts with the default tab's key; setPageKey replaces it after each page selection.
     */
    String pageKey = "home_hot";

    @Override
    public String getClassName() {
        // className is inherited. Until a page change sets it, the hot tab's report name is used.
        if (className == null) {
            className = ReportKeys.HOT[0];
        }
        return className;
    }

    private List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The assignment keeps a direct reference to the page at index tabHot for video control.
        fragments.add(hotFragment = new TabHotFragment());
        // The entertainment fragment created with "mobilegames" fills the tabMobile slot, and the
        // HotTabFragment below fills the tabEntertain slot. List position, not class name, decides
        // which tab each page belongs to.
        fragments.add(TabEntertainmentFragment.newInstance("mobilegames"));
        fragments.add(new TabGameFragment());
        fragments.add(HotTabFragment.newInstance(true));
        fragments.add(new TabSportFragment());
        return fragments;
    }

    private List<String> createTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("手游");
        titles.add("游戏");
        titles.add("娱乐");
        titles.add("体育");
        return titles;
    }

    private void setPageKey(int position) {
        // A position outside the five constants leaves pageKey unchanged.
        switch (position) {
            case tabHot:
                pageKey = "home_hot";
                break;
            case tabMobile:
                pageKey = "mgame";
                break;
            case tabGame:
                pageKey = "home_game";
                break;
            case tabEntertain:
                pageKey = "home_amuse";
                break;
            case tabSport:
                pageKey = "sports";
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Every time the fragment is shown, the login helper is told that home is visible; there
        // is no null check here.
        loginHelper.onHomeShow(getContext());
    }

    @Override
    public void onMoreViewClick(View view) {
        super.onMoreViewClick(view);
        // A logged-in user gets the message dialog with the presenter's unread count. Anyone else
        // is sent to login, if the helper was injected.
        if (tabHomePresenter != null && tabHomePresenter.isLogin()) {
            MyMessageDialogFragment.showMessageDialog(getChildFragmentManager(), tabHomePresenter.getUnreadMessage());
        } else {
            if (loginHelper != null) {
                loginHelper.requestLogin(getActivity(), true);
            }
        }
    }

    @Override
    public void onSearchClick() {
        QtSearchActivity.getInstance().start(activity);
        Analytics.trackClick(ReportKeys.SEARCH, "");
    }

    @Override
    public void onUserVisible(boolean isVisibleToUser) {

    }

    @Override
    public int getInvalidId() {
        return AppMode.StatusBarColors.TAB_HOME;
    }

    @Override
    public synchronized void setMsgIcon(boolean isHasUnReadMsg) {
        // Returns silently when the activity or its resources are gone, or when the title bar is
        // unbound (unbind sets titleBar to null). Late presenter callbacks then change nothing.
        if (activity == null || activity.getResources() == null || titleBar == null) {
            return;
        }
        LogUtil2.info("TabHomeFragment=====" + isHasUnReadMsg);
        // Picks the icon with the unread spot when there are unread messages, and the plain icon
        // otherwise.
        titleBar.setRight2Drawable(activity.getResources().getDrawable(isHasUnReadMsg ? R.drawable.tab_message_spot : R.drawable.tab_message));
    }

    public TabHomePresenter getPresenter() {
        return tabHomePresenter;
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter can touch tab views
     * directly. The badge always goes on the tab at index tabSport.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportTabHotVisibility (SportTabHotVisibilityEvent event) {
        if (event != null && pagerAdapter != null) {
            pagerAdapter.setHotVisible(tabSport,event.isVisible());
        }
    }
}
