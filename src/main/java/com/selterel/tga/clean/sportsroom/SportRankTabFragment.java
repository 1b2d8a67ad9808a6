/*
 * Shows two contribution-rank lists for the current room in a ViewPager with a tab strip. The room
 * id arrives through event bus LiveRoomInfo messages. updateTabs builds the list fragments and
 * adapter once, and for later rooms reloads the existing fragments instead. The loaded flag gates
 * each load: it is set after loading and cleared by a room-switch event, so the next LiveRoomInfo
 * reloads. Loading needs both loaded data and a nonzero room id, so whichever of initData,
 * onFirstVisible or the event comes last does the work.
 */
package com.selterel.tga.clean.sportsroom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.sport.SportRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.StatusFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.QtTabContributeListFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SportRankTabFragment extends StatusFragment {


    @BindView(R.id.tab_layout)
    SimplePagerTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * True once the tabs hold data for the current room. Only switchLiveRoomEvent clears it.
     */
    private boolean loaded = false;
    private int roomId;
    private RankPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String[] tabTitles;
    private TabContributeListFragment firstRankTab;
    private TabContributeListFragment secondRankTab;

    @Override
    protected void initData() {
        updateTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_tab;
    }

    @Override
    public void onFirstVisible(boolean visible) {
        super.onFirstVisible(visible);
        updateTabs();
    }

    private void updateTabs() {
        // A roomId of 0 means no room id has been received yet.
        if (!loaded && isDataLoaded() && roomId != 0) {
            // The two list fragments are created once; later rooms reuse them through loadRank.
            if (fragments.size() == 0) {
                firstRankTab = QtTabContributeListFragment.getInstance()
                        .withRoomId(roomId)
                        .withContributeType(3)
                        .withFullScreen(false)
                        .createFragment();
                secondRankTab = QtTabContributeListFragment.getInstance()
                        .withRoomId(roomId)
                        .withContributeType(1)
                        .withFullScreen(false)
                        .createFragment();
                fragments.add(firstRankTab);
                fragments.add(secondRankTab);
            }

            if (pagerAdapter == null) {
                pagerAdapter = new RankPagerAdapter(getChildFragmentManager(), fragments);
                // getPageTitle indexes this array by page position, so it needs an entry for each
                // of the two fragments.
                tabTitles = getResources().getStringArray(R.array.sport_rank_tab_titles);
                // Keeps both rank pages alive when the user swipes between them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
            } else {
                firstRankTab.loadRank(roomId, 3);
                secondRankTab.loadRank(roomId, 1);
            }

            viewPager.setCurrentItem(0);
            loaded = true;

        }
    }

    @Subscribe
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        // The broadcast's room id wins, and the base room info id is the fallback. If both are
        // null, roomId keeps its previous value and updateTabs still runs.
        if (liveRoomInfo != null) {
            Broadcast broadcast = liveRoomInfo.getBroadcast();
            if (broadcast != null) {
                roomId = broadcast.getRoomId();
            } else {
                BaseRoomInfo roomInfo = liveRoomInfo.getBaseRoomInfo();
                if (roomInfo != null) {
                    roomId = roomInfo.getId();
                }
            }
            updateTabs();
        }
    }

    @Subscribe
    public void setSportRoomInfo(SportRoomInfo sportInfo) {
        LogUtil2.debug("get sport info ----- "+sportInfo.getRoomA().getLogo()+" , "+sportInfo.getRoomB().getLogo());
        // Only the first tab receives the logos; before that tab exists the event has no effect.
        if(firstRankTab != null)
            firstRankTab.updateLogo(sportInfo);
    }

    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // Only the flag is cleared here; the actual reload waits for the next LiveRoomInfo.
        if(isDataLoaded()) {
            loaded = false;
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * An inner class because getPageTitle reads the outer fragment's tabTitles.
     */
    public class RankPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public RankPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
