/*
 * Builds a four-page tab pager. createFragments supplies the chat, host, rank-list and guard
 * fragments in that order, and the titles array supplies a label for each index. Both lists go
 * into a LiveRoomPagerAdapter backed by the child fragment manager. The strip tab layout is then
 * attached to the pager, with one visible tab per fragment.
 */
package com.selterel.lzroom.tab.parent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.livearch.fragment.BaseFragment;
import com.selterel.livecore.live.host.HostTabFragment;
import com.selterel.lzroom.R;
import com.selterel.lzroom.tab.chat.ChatTabFragment;
import com.selterel.lzroom.tab.guard.GuardTabFragment;
import com.selterel.lzroom.tab.rank.HalfScreenRankListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParentTabFragment extends BaseFragment {

    /**
     * These titles line up by index with createFragments, so reordering one list without the other
     * puts the wrong labels on the tabs.
     */
    private String[] titles = {"聊天", "主播", "排行榜", "守护"};
    private ViewPager viewPager;
    private StripPagerTabLayout tabLayout;
    private LiveRoomPagerAdapter pagerAdapter;

    public static ParentTabFragment newInstance() {
        ParentTabFragment fragment = new ParentTabFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_tab;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        viewPager = (ViewPager) view.findViewById(R.id.vp);
        tabLayout = (StripPagerTabLayout) view.findViewById(R.id.tab_layout);

        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> fragments = createFragments();
        List<String> titleList = new ArrayList<>();
        Collections.addAll(titleList, titles);
        // With four pages, no page is ever more than three away from the current one, so a limit
        // of 4 keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        pagerAdapter = new LiveRoomPagerAdapter(getChildFragmentManager(), fragments, titleList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibleTabCount(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChatTabFragment.newInstance());
        fragments.add(HostTabFragment.newInstance());
        fragments.add(HalfScreenRankListFragment.Companion.newInstance("394550"));
        fragments.add(new GuardTabFragment());

        return fragments;
    }

}
