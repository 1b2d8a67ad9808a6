/*
 * Hosts a two-page ViewPager of TabContributeListFragment pages for the current live room, with a
 * tab strip whose titles come from rank_tab_titles. The room id arrives through event-bus
 * LiveRoomInfo posts. setupTabs builds the pages once and on later passes reuses them and calls
 * refresh. The loaded flag blocks repeat setup until a SwitchLiveRoomEvent clears it.
 */
package com.selterel.tga.clean.liveroom.rank;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.StatusFragment;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.fanslist.contributelist.TabContributeListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RankTabFragment extends StatusFragment {

    /**
     * 0 means no room is known yet; setupTabs does nothing until an event sets a non-zero id.
     */
    int roomId;

    private TabContributeListFragment contributeFragment, otherContributeFragment;
    @BindView(R.id.tab_layout)
    SimplePagerTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    private String[] titles;

    /**
     * Set once the tabs are set up for the current room; only switchLiveRoomEvent resets it.
     */
    private boolean loaded = false;


    private List<Fragment> fragments = new ArrayList<>();

    private RankPagerAdapter pagerAdapter;

    @Override
    protected void loadData() {
        setupTabs();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_tab;
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Either call may return early: setupTabs needs a created view, a non-zero room id and
        // loaded false, and refreshFirstTab needs loaded true.
        setupTabs();
        refreshFirstTab();
    }

    private void setupTabs() {
        if (!loaded && isViewCreated() && roomId != 0) {
            // The two pages are created only on the first pass; after a room switch the same
            // instances are reused and receive the new room id through the setters below.
            if (fragments.size() == 0) {
                contributeFragment = TabContributeListFragment.newInstance(roomId, 0, false);
                otherContributeFragment = TabContributeListFragment.newInstance(roomId, 1, false);
                fragments.add(contributeFragment);
                fragments.add(otherContributeFragment);
            }
            contributeFragment.setRoomId(roomId);
            contributeFragment.setRankType(1);
            otherContributeFragment.setRoomId(roomId);
            otherContributeFragment.setRankType(0);
            // The adapter, titles, offscreen limit and tab listener are set only once; a limit of
            // 2 keeps both pages alive while the other one is shown.
            if (pagerAdapter == null) {
                pagerAdapter = new RankPagerAdapter(getChildFragmentManager(), fragments);
                titles = getResources().getStringArray(R.array.rank_tab_titles);
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
                tabLayout.setOnPageChangedListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (position == 0) {
                            refreshFirstTab();
                        }
                    }
                });
            } else {
                contributeFragment.refresh();
                otherContributeFragment.refresh();
            }
            viewPager.setCurrentItem(0);
            loaded = true;
        }
    }

    @Override
    public String getPageName() {
        return "";
    }


    private void refreshFirstTab() {
        if (loaded) {
            // With a FragmentPagerAdapter, instantiateItem returns the page already attached to
            // the child manager when there is one, so this refreshes the live first page rather
            // than a new instance.
            TabContributeListFragment fragment = (TabContributeListFragment) pagerAdapter.instantiateItem(viewPager, 0);
            fragment.refresh();
        }
    }

    public class RankPagerAdapter extends FragmentPagerAdapter {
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
        public CharSequence getPageTitle(int position) {
            // titles is loaded just before the adapter is set, so it is filled before any title is
            // requested.
            return titles[position];
        }
    }


    @Subscribe
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo != null) {
            Broadcast broadcast = liveRoomInfo.getBroadcast();
            if (broadcast != null) {
                // The broadcast's room id wins; the base room info id is used only when there is
                // no broadcast, and if both are null roomId keeps its old value.
                roomId = broadcast.getRoomId();
            } else {
                BaseRoomInfo baseRoomInfo = liveRoomInfo.getBaseRoomInfo();
                if (baseRoomInfo != null) {
                    roomId = baseRoomInfo.getId();
                }
            }
            setupTabs();
        }
    }

    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        if (isViewCreated()) {
            // Clearing loaded lets the next updateLiveRoom with the new id rerun setupTabs, which
            // then refreshes both existing pages.
            loaded = false;
            viewPager.setCurrentItem(0);
        }
    }
}
