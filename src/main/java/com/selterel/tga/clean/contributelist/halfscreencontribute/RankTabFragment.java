/*
 * Shows a live room's half-screen ranking pages in a ViewPager with a tab strip: session
 * contribution, weekly contribution, loyal fans when the host is certified, and week star. When
 * the fragment first becomes visible, it shows a loading state and asks RankTabPresenter for host
 * info for userId. onHostInfoLoaded and onHostInfoFailed record whether the host is certified and
 * call setupTabs, which builds three or four pages once a room id is known. Event-bus subscribers
 * update roomId and userId, request host info again when the room changes, and push rank lists to
 * the session tab.
 */
package com.selterel.tga.clean.contributelist.halfscreencontribute;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.contributelist.LoyalInfoDialog;
import com.selterel.tga.clean.contributelist.tabcontribute.QtTabContributeListFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;
import com.selterel.tga.clean.contributelist.weekstar.QtWeekStarTabFragment;
import com.selterel.tga.clean.contributelist.weekstar.WeekStarInfoDialog;
import com.selterel.tga.clean.contributelist.weekstar.WeekStarTabFragment;
import com.selterel.tga.clean.event.RankDataEvent;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.userspace.contribute.QtTabLoyalFansFragment;
import com.selterel.tga.clean.userspace.contribute.TabLoyalFansFragment;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RankTabFragment extends MvpStatusFragment implements HostInfoCallback {

    @BindView(R.id.tab_layout)
    SimplePagerTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.iv_tishi)
    ImageView ivTips;
    @BindView(R.id.viewContainer)
    CommonContainer viewContainer;


    /**
     * Page fragments are kept so that tab selection can ask them to load; each build replaces
     * them.
     */
    private TabContributeListFragment fansSessionFragment;
    private TabContributeListFragment fansWeekFragment;
    private TabLoyalFansFragment loyalFansFragment;
    private WeekStarTabFragment weekStarFragment;
    private int roomId;
    private String userId;
    /**
     * Passed to the session tab as its sport-room flag.
     */
    private boolean rankVisible;
    /**
     * Guards setupTabs. It becomes true only when the weekly tab is first selected after a build,
     * and updateLiveRoom and switchLiveRoomEvent reset it.
     */
    private boolean tabsInitialized = false;

    /**
     * Titles matched to pages by position, read by getPageTitle and by the analytics calls.
     */
    private List<String> tabTitles;
    private RankPagerAdapter pagerAdapter;
    // Bumped on each rebuild so new pages get new item ids instead of reusing the old tagged ones.
    private int pageGeneration = 0;

    //是否是认证主播

    private boolean hostCertified = false;


    private LoyalInfoDialog loyalInfoDialog;
    private WeekStarInfoDialog weekStarInfoDialog;
    /**
     * Last selected page index, used by the tips click handler to pick a dialog.
     */
    private int currentPosition;

    /**
     * Returns the injected field, so it is null unless initComponent has already run.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    protected RankTabPresenter getPresenter() {
        return rankTabPresenter;
    }

    @Inject
    RankTabPresenter rankTabPresenter;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_tab;
    }

    /**
     * Tabs are not built here, because host info decides whether the loyal tab exists; the
     * host-info callbacks build them.
     */
    @Override
    public void onFirstVisible(boolean isVisibleToUser) {
        super.onFirstVisible(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil2.debug("updateLiveRoom: onUiVisible: loading network: userId:" + userId);
            if (viewContainer != null) {
                viewContainer.setStatus(CommonContainer.Status.LOADING);
            } else {
                LogUtil2.error("onUiVisible: viewContainer is NULL");
            }
            rankTabPresenter.loadHostInfo(userId);
        }
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRankVisible(boolean rankVisible) {
        this.rankVisible = rankVisible;
    }

    /**
     * Backing list shared with the adapter; each build clears and refills it.
     */
    private List<Fragment> pages = new ArrayList<>();

    /**
     * isShow is the host-certified flag: true gives four pages (session, week, loyal, week star),
     * false gives three (session, week, week star).
     */
    private void setupTabs(boolean isShow
            ) {
        // Tabs are built once per room, and only after data has loaded and a room is known.
        if (tabsInitialized  || !isDataLoaded() || roomId == 0) {
            return;
        }

        pages.clear();
        if (pages.size() == 0) {
            //本场贡献
            fansSessionFragment = QtTabContributeListFragment.getInstance()
                    .withRoomId(roomId)
                    .withContributeType(0)
                    .withFullScreen(false)
                    .withSportRoom(rankVisible)
                    .createFragment();

            // Weekly contribution tab; its data loads when the tab is first selected after a
            // build.
            fansWeekFragment = QtTabContributeListFragment.getInstance()
                    .withRoomId(roomId)
                    .withContributeType(1)
                    .withFullScreen(false)
                    .createFragment();




            weekStarFragment = QtWeekStarTabFragment.getInstance()
                    .withRoomId(roomId)
                    .withFullScreen(false)
                    .createFragment();

            pages.add(fansSessionFragment);
            pages.add(fansWeekFragment);

            if (isShow) {
                loyalFansFragment = QtTabLoyalFansFragment.obtain()
                        .withUserId(StringUtil.parse(userId))
                        .withIsFullScreen(false)
                        .build();
                pages.add(loyalFansFragment);
                // Tab strip width follows the tab count at 65 dp per tab: 260 dp for four tabs,
                // 195 dp for three.
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.width = DensityUtil.dpToPx(getContext(), 260.0F);
                tabLayout.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.width = DensityUtil.dpToPx(getContext(), 195.0F);
                tabLayout.setLayoutParams(layoutParams);
            }
            pages.add(weekStarFragment);
        }

        // The generation stays 0 for the first adapter and rises only on rebuilds, so first-build
        // item ids equal the positions.
        if (pagerAdapter != null) {
            pageGeneration++;
        }
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager(), pages);
        tabTitles = buildTabTitles(isShow);

        // A limit of 4 keeps all three or four pages alive once created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPageChangedListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The analytics key is room_ plus the room id, for example room_1234, with the
                // selected tab title as the value.
                if (null != tabTitles && null != tabTitles.get(position))
                    Analytics.track(String.format("room_%s",roomId), Analytics.EventCode.RANK_TAB_SELECT,tabTitles.get(position));
                currentPosition = position;
                if (ivTips != null) {
                    // The tips icon shows on the loyal and week-star positions. With three tabs,
                    // position 2 is week star and there is no position 3.
                    ivTips.setVisibility(position == 2 || position == 3 ? View.VISIBLE : View.GONE);
                }

                //获取一次数据
                if (position == 0) {
                    refreshContributeTab();

                    //当滑动到周贡献列表的时候
                } else if (position == 1) {
                    // Loads the weekly list only once per build and marks tabs initialized, which
                    // stops setupTabs from rebuilding until the flag is reset.
                    if (fansWeekFragment != null && !tabsInitialized) {
                        fansWeekFragment.loadRank(roomId, 1);
                        tabsInitialized = true;
                    }

                    //当滑动到周星列表的时候
                } else if ((isShow && position == 3) || (!isShow && position == 2)) {
                    // Week star is always the last tab: index 3 with the loyal tab, index 2
                    // without it.
                    if (null != weekStarFragment) {
                        weekStarFragment.loadRank(roomId);
                    }
                }
            }
        });

        viewPager.setCurrentItem(0);
        if (null != tabTitles && null != tabTitles.get(0))
            Analytics.track(String.format("room_%s",roomId), Analytics.EventCode.RANK_TAB_SELECT,tabTitles.get(0));


    }

    /**
     * Order must match the pages added in setupTabs, because titles and pages are paired by index.
     */
    private List<String> buildTabTitles(boolean isShow) {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.tab_fans_session_contribute));
        titles.add(getResources().getString(R.string.tab_fans_week_contribute));
        if (isShow) {
            titles.add(getResources().getString(R.string.tab_fans_loyal));
        }
        titles.add(getResources().getString(R.string.tab_week_star));
        return titles;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        if (ivTips != null) {
            ivTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks for which Utils.isFastClick() returns true are ignored.
                    if (!Utils.isFastClick()) {
                        // With a certified host, position 2 is the loyal tab and position 3 the
                        // week star. Otherwise only week-star tips are shown, since the icon is
                        // visible only at position 2, which is then week star.
                        if (hostCertified) {
                            if (currentPosition == 2) {
                                if (null == loyalInfoDialog) {
                                    loyalInfoDialog = new LoyalInfoDialog();
                                }

                                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                                // The dialog is created once and reused; the isAdded check
                                // prevents a second show while it is attached.
                                if (!loyalInfoDialog.isAdded()) {
                                    loyalInfoDialog.show(fm, "LoyalTips");
                                }
                            } else if (currentPosition == 3) {
                                showWeekStarTips();
                            }
                        } else {
                            showWeekStarTips();
                        }
                    }
                }
            });
        }
    }

    private void showWeekStarTips() {
        if (null == weekStarInfoDialog) {
            weekStarInfoDialog = new WeekStarInfoDialog();
        }

        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (!weekStarInfoDialog.isAdded()) {
            weekStarInfoDialog.show(fm, "WeekStarTips");
        }
    }

    @Override
    public String getClassName() {
        return "";
    }

    /**
     * instantiateItem returns the page the pager already holds for position 0, or creates it, so
     * the call reaches the live session tab; position 0 is always a TabContributeListFragment.
     */
    private void refreshContributeTab() {
        if (pagerAdapter != null && viewPager != null) {
            ((TabContributeListFragment) pagerAdapter
                    .instantiateItem(viewPager, 0)).loadRank(roomId, 0);
        }
    }

    /**
     * roomId is taken from the broadcast when there is one, otherwise from the base room id.
     * userId always comes from the base room info. When the room changes after the tabs were
     * built, host info is reloaded so the tabs are rebuilt for the new room.
     */
    @Subscribe
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo != null) {
            // Kept so a room change can be detected after the fields are updated.
            int oldRoomId = roomId;
            Broadcast broadcast = liveRoomInfo.getBroadcast();
            if (broadcast != null) {
                roomId = broadcast.getRoomId();
                LogUtil2.debug("updateLiveRoom: roomId:" + roomId);
            } else {
                BaseRoomInfo baseRoomInfo = liveRoomInfo.getBaseRoomInfo();
                if (baseRoomInfo != null) {
                    roomId = baseRoomInfo.getId();
                    LogUtil2.debug("updateLiveRoom: roomId:" + roomId);
                }
            }

            if (liveRoomInfo.getBaseRoomInfo() != null) {
                userId = liveRoomInfo.getBaseRoomInfo().getUserId();
                LogUtil2.debug("updateLiveRoom: userId:" + userId);
            }

            // A rebuild is requested only when tabs were built before; until then onFirstVisible
            // starts the first load. Clearing tabsInitialized lets setupTabs run again when the
            // host info arrives.
            if (roomId != oldRoomId && pagerAdapter != null && viewPager != null) {
                tabsInitialized = false;
                if (viewContainer != null) {
                    viewContainer.setStatus(CommonContainer.Status.LOADING);
                }
                rankTabPresenter.loadHostInfo(userId);
            }
        }
    }

    /**
     * Only the session tab receives pushed lists, and a null list is ignored.
     */
    public void onRankDataLoaded(int type, List<RankItem> result) {
        if (fansSessionFragment != null) {
            if (result != null) {
                fansSessionFragment.showRankList(result);
            }
        }
    }


    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // Resets the week-tab flag and returns to the first tab. The pages are rebuilt once the
        // new room's info arrives in updateLiveRoom.
        if (isDataLoaded() && viewPager != null) {
            tabsInitialized = false;
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe
    public void onGetRankData(RankDataEvent event) {
        if (event != null && event.getRankList() != null) {
            // Lists from this event are treated as session data, type 0.
            onRankDataLoaded(0, event.getRankList());
        }
    }


    /**
     * 适配器
     */
    public class RankPagerAdapter extends FragmentPagerAdapter {

        /**
         * Same list object as pages, so clearing pages in setupTabs changes what this adapter
         * reports.
         */
        private List<Fragment> fragments;

        public RankPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Upper 32 bits hold the generation and lower bits the position. Generation 1 with
            // position 2 gives 4294967298, so no id from generation 0 comes back.
            return ((long) pageGeneration << 32) | position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @Override
    public void onHostInfoLoaded(UserCardEntity userCardEntity) {
        if (null != userCardEntity && null != userCardEntity.getData()) {
            // A response without data keeps the previous certified value.
            hostCertified = userCardEntity.getData().isCertified();
            LogUtil2.debug("onLoadHostInfoSuccess isHostCertified: " + hostCertified + " userId: " + userId + " roomId: " + roomId);
        }

        if (viewContainer != null) {
            viewContainer.setStatus(CommonContainer.Status.DEFAULT);
        }

        setupTabs(hostCertified);
    }

    @Override
    public void onHostInfoFailed() {
        LogUtil2.debug("onLoadHostInfoFailed isHostCertified: false");
        if (viewContainer != null) {
            viewContainer.setStatus(CommonContainer.Status.DEFAULT);
        }
        // A failed lookup is treated as an uncertified host, so the loyal tab is left out.
        hostCertified = false;
        setupTabs(hostCertified);
    }
}
