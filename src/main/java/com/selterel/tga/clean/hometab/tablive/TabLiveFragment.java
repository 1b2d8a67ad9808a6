/*
 * Shows a tab strip over a ViewPager with three list pages, one TabLiveListFragment per title,
 * served through TabDiscoverHomeAdapter. The pager opens on the second tab, and selecting the
 * third tab triggers a refresh of that page's list.
 */
package com.selterel.tga.clean.hometab.tablive;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.hometab.tabdiscover.TabDiscoverHomeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabLiveFragment extends DaggerFragment<ActivityComponent> implements MvpView {

    @BindView(R.id.sptTitle)
    StripPagerTabLayout sptTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    TabDiscoverHomeAdapter pagerAdapter;
    /**
     * The number of entries sets both the number of tabs and the number of list pages created in
     * getFragmentList.
     */
    private String[] titles = new String[]{"全部", "英雄联盟", "Dota2"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_discover;
    }

    @Override
    protected void initData() {
        pagerAdapter = new TabDiscoverHomeAdapter(getChildFragmentManager(), getFragmentList(), getTitleList());
        viewpager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy and rebuild them.
        viewpager.setOffscreenPageLimit(3);
        sptTitle.setViewPager(viewpager);
        // Starts on the second tab (index 1) rather than the first.
        viewpager.setCurrentItem(1);
        sptTitle.setVisibleTabCount(3);
        sptTitle.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dota 2 进行刷新
                if (position == 2) {
                    // The refresh runs only if the adapter's page at that index is an
                    // MvpListFragment.
                    if(pagerAdapter.getFragment(position) instanceof MvpListFragment){
                        ((MvpListFragment)pagerAdapter.getFragment(position)).onRefresh();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<String> getTitleList() {
        List<String> titleList = new ArrayList<>();
        Collections.addAll(titleList, titles);
        return titleList;
    }

    /**
     * Creates one fresh TabLiveListFragment per title. No arguments are set here, so the pages
     * start with the fragment's default gameId, sortBy and tag.
     */
    private List<BaseFragment> getFragmentList() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (String title : titles
                ) {
            fragmentList.add(new TabLiveListFragment());
        }
        return fragmentList;
    }

}
