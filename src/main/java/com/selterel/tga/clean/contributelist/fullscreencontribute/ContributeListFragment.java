/*
 * A full-screen dialog that lists contributor rankings across swipeable tabs. initComponent fills
 * arguments and dependencies. initData shows a loading state and asks the presenter for host info.
 * Either host-info callback hides the loading state and passes the certification flag to
 * setupTabs. setupTabs builds the tab fragments and the adapter once and binds them to the
 * ViewPager and the tab strip. The tabs are session (or sport, when contributeType is 3), week,
 * loyal fans for certified hosts only, and week star. Page changes track currentPage, show or hide
 * the tips icon and start per-tab loading. The dialog closes on configuration change, on back and
 * on SendGiftEvent.
 */
package com.selterel.tga.clean.contributelist.fullscreencontribute;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.contributelist.LoyalInfoDialog;
import com.selterel.tga.clean.contributelist.tabcontribute.QtTabContributeListFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;
import com.selterel.tga.clean.contributelist.weekstar.QtWeekStarTabFragment;
import com.selterel.tga.clean.contributelist.weekstar.WeekStarInfoDialog;
import com.selterel.tga.clean.contributelist.weekstar.WeekStarTabFragment;
import com.selterel.tga.clean.event.RankDataEvent;
import com.selterel.tga.clean.event.SendGiftEvent;
import com.selterel.tga.clean.userspace.contribute.QtTabLoyalFansFragment;
import com.selterel.tga.clean.userspace.contribute.TabLoyalFansFragment;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ContributeListFragment extends MvpDialogFragment implements ContributeListView {

    @BindView(R.id.sptTitle)
    SimplePagerTabLayout tabLayout;

    @BindView(R.id.vpContent)
    ViewPager vpContent;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_tishi)
    ImageView ivTips;

    @BindView(R.id.viewContainer)
    CommonContainer viewContainer;

    /**
     * This list backs the pager, and its order must match tabTitles, because the adapter reads
     * both by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TabContributeListFragment sessionFragment;

    private TabContributeListFragment weekFragment;

    private WeekStarTabFragment weekStarFragment;

    private TabLoyalFansFragment loyalFansFragment;

    private LoyalInfoDialog loyalInfoDialog;

    private WeekStarInfoDialog weekStarInfoDialog;

    private ContributeListPageAdapter pageAdapter;

    /**
     * The page listener also reads this list to report the selected tab's title.
     */
    private ArrayList<String> tabTitles;

    /**
     * The last selected pager position; the tips icon uses it to choose which info dialog to open.
     */
    private int currentPage;
    int roomId;
    String hostId;
    ContributeListPresenter contributeListPresenter;
    /**
     * This type is passed to the first tab, and a value of 3 switches that tab's title to the
     * sport string. The week tab always loads with type 1.
     */
    int contributeType = 0;
    boolean isHostCertified = false;

    /**
     * Makes the week tab load its ranking only the first time page 1 is selected.
     */
    private boolean weekFragmentLoaded = false;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected ContributeListPresenter getPresenter() {
        return contributeListPresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window is stretched to fill the screen in both directions. If there is no
        // dialog or window yet, this is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void initComponent() {
        QtContributeListFragment.injectArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (viewContainer != null)
            viewContainer.showLoading();
        ((ContributeListPresenter) presenter).loadHostInfo(hostId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_fans_list;
    }

    /**
     * Titles follow the same order as fragments: session, week, loyal (certified only), then week
     * star. That gives four titles when the host is certified and three otherwise.
     */
    private List<String> buildTabTitles(boolean isHostCertified) {
        tabTitles = new ArrayList<>();
        String tabSessionStr = contributeType == 3 ? getResources().getString(R.string.tab_fans_sport_contribute) :
                getResources().getString(R.string.tab_fans_session_contribute);
        tabTitles.add(tabSessionStr);

        String tabWeek = getResources().getString(R.string.tab_fans_week_contribute);
        tabTitles.add(tabWeek);

        if (isHostCertified) {
            String tabLoyal = getResources().getString(R.string.tab_fans_loyal);
            tabTitles.add(tabLoyal);
        }

        String tabStar = getResources().getString(R.string.tab_week_star);
        tabTitles.add(tabStar);

        return tabTitles;
    }

    private void setupTabs(boolean isHostCertified) {
        // With roomId 0, no tabs or adapter are built and the pager stays empty.
        if (roomId == 0) {
            return;
        }
        // The fragments are built only on the first call, and any later call reuses them.
        // loyalFansFragment is created even when it is not added to the list.
        if (fragments.size() == 0) {
            sessionFragment = QtTabContributeListFragment.getInstance()
                    .withRoomId(roomId)
                    .withContributeType(contributeType)
                    .withFullScreen(true)
                    .createFragment();

            weekFragment = QtTabContributeListFragment.getInstance()
                    .withRoomId(roomId)
                    .withContributeType(1)
                    .withFullScreen(true)
                    .createFragment();

            loyalFansFragment = QtTabLoyalFansFragment.obtain().withUserId(StringUtil.toInt(hostId))
                    .withIsFullScreen(true).build();

            weekStarFragment = QtWeekStarTabFragment.getInstance()
                    .withRoomId(roomId)
                    .withFullScreen(true)
                    .createFragment();

            fragments.add(sessionFragment);

            fragments.add(weekFragment);

            if (isHostCertified) {
                if (tabLayout != null) {
                    ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
                    // The width is 260dp for four tabs and 195dp for three, which keeps each tab
                    // at 65dp (260/4 = 195/3 = 65).
                    params.width = DensityUtil.dip2px(getContext(), 260.0F);
                    tabLayout.setLayoutParams(params);
                }
                fragments.add(loyalFansFragment);
            } else {
                if (tabLayout != null) {
                    ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
                    params.width = DensityUtil.dip2px(getContext(), 195.0F);
                    tabLayout.setLayoutParams(params);
                }
            }

            fragments.add(weekStarFragment);
        }

        if (pageAdapter == null) {
            // The adapter, the titles and the pager wiring are set up once. The certification flag
            // at that first call therefore fixes the tab set.
            pageAdapter = new ContributeListPageAdapter(getChildFragmentManager(), fragments, buildTabTitles(isHostCertified));
            if (vpContent != null) {
                vpContent.setAdapter(pageAdapter);
                // A limit of 4 on each side keeps every page of this at most four-tab pager alive
                // once it has been created.
                vpContent.setOffscreenPageLimit(4);
                vpContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Runs later on the main thread, when the pager may already be gone, hence the
                // second null check. The first tab's title is reported here directly.
                vpContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vpContent != null) {
                            if (tabTitles != null && tabTitles.get(0) != null) {
                                Analytics.report(String.format("room_%s", roomId), Analytics.EventCode.TAB_SELECTED, tabTitles.get(0));
                            }
                            vpContent.setCurrentItem(0);
                        }
                    }
                });
            }
            if (tabLayout != null) {
                tabLayout.setViewPager(vpContent);
            }
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAllowingStateLoss();
                }
            });
        }
        if (ivTips != null) {
            ivTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastClick()) {
                        if (isHostCertified) {
                            // For a certified host, page 2 is loyal fans and page 3 is week star.
                            // For an uncertified host, any page opens the week star tips.
                            if (currentPage == 2) {
                                if (loyalInfoDialog == null) {
                                    loyalInfoDialog = new LoyalInfoDialog();
                                }
                                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                                // The isAdded check stops the same instance from being shown
                                // twice.
                                if (!loyalInfoDialog.isAdded()) {
                                    loyalInfoDialog.show(fragmentManager, "LoyalTips");
                                }
                            } else if (currentPage == 3) {
                                showWeekStarTips();
                            }
                        } else {
                            showWeekStarTips();
                        }
                    }
                }
            });
        }

        if (tabLayout != null) {
            tabLayout.setOnPageChangedListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (tabTitles != null && tabTitles.get(position) != null) {
                        Analytics.report(String.format("room_%s", roomId), Analytics.EventCode.TAB_SELECTED, tabTitles.get(position));
                    }
                    currentPage = position;
                    if (ivTips != null) {
                        // The tips icon shows only on pages 2 and 3. For a certified host those
                        // are loyal fans and week star; otherwise only page 2, week star, exists.
                        ivTips.setVisibility(position == 2 || position == 3 ? View.VISIBLE : View.GONE);
                    }
                    // Page 0 reloads every time it is selected, page 1 only the first time, and
                    // the week star page every time.
                    if (position == 0) {
                        refreshFirstTab();
                    } else if (position == 1) {
                        if (weekFragment != null && !weekFragmentLoaded) {
                            weekFragment.loadRank(roomId, 1);
                            weekFragmentLoaded = true;
                        }
                    } else if ((isHostCertified && position == 3) || (!isHostCertified && position == 2)) {
                        if (weekStarFragment != null) {
                            weekStarFragment.loadRank(roomId);
                        }
                    }
                }
            });
        }
    }

    private void showWeekStarTips() {
        if (weekStarInfoDialog == null) {
            weekStarInfoDialog = new WeekStarInfoDialog();
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (!weekStarInfoDialog.isAdded()) {
            weekStarInfoDialog.show(fragmentManager, "WeekStarTips");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, closes the dialog instead of re-laying it
        // out.
        dismissAllowingStateLoss();
    }

    public void onBackPressed() {
        dismissAllowingStateLoss();
    }

    private void refreshFirstTab() {
        if (pageAdapter != null && vpContent != null) {
            TabContributeListFragment contributeListFragment =
                    (TabContributeListFragment) pageAdapter.instantiateItem(vpContent, 0);
            contributeListFragment.loadRank(roomId, contributeType);
        }
    }

    @Subscribe
    public void onGetRankData(RankDataEvent event) {
        // Only the session tab receives these items.
        if (event != null && event.getRankItems() != null) {
            setRankData(0, event.getRankItems());
        }
    }

    @Subscribe
    public void onGetSendGiftEvent(final SendGiftEvent event) {
        // Sending a gift closes the list; the isAdded check avoids dismissing a fragment that is
        // not attached.
        if (isAdded() && event != null) {
            dismissAllowingStateLoss();
        }
    }

    public void setRankData(int type, List<RankItem> rankItems) {
        // Before setupTabs has built sessionFragment, incoming items are dropped.
        if (sessionFragment != null && rankItems != null) {
            sessionFragment.showRankList(rankItems);
        }
    }

    @Override
    public void onLoadHostInfoSuccess(UserCardEntity entity) {
        // A missing entity or missing data keeps the current flag, which starts as false.
        if (entity != null && entity.getData() != null) {
            isHostCertified = entity.getData().isCertified();
            LogUtil2.debug("onLoadHostInfoSuccess isHostCertified: " + isHostCertified);
        }
        if (viewContainer != null) {
            viewContainer.hideLoading();
            viewContainer.showContent();
        }
        setupTabs(isHostCertified);
    }

    @Override
    public void onLoadHostInfoFailed() {
        LogUtil2.debug("onLoadHostInfoFailed isHostCertified: " + false);
        if (viewContainer != null) {
            viewContainer.hideLoading();
            viewContainer.showContent();
        }
        // A failed load is treated as an uncertified host, which gives three tabs.
        isHostCertified = false;
        setupTabs(isHostCertified);
    }
}
