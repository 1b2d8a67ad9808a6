/*
 * Hosts two anchor rankings for one school, weekly at index 0 and daily at index 1, in a ViewPager
 * linked to a SimplePagerTabLayout. initData injects schoolId, then builds the adapter from the
 * cached page list and the titles. Both lists must stay in the same order so that each title
 * matches its page. The weekly page requests its own data in its initData. The first
 * page-selection event makes the selected page load its tab.
 */
package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.QtAnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.main.RankingListAdapter;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

public class AnchorInSchoolListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.sptRankingTitleTitle)
    SimplePagerTabLayout sptRankingTitleTitle;
    /**
     * Copied from the arguments by QtAnchorInSchoolListFragment.inject at the start of initData;
     * it stays 0 when the builder was given no school id.
     */
    @QtInject
    int schoolId;

    /**
     * Built lazily by getFragments and kept, so repeated calls hand out the same fragment
     * instances.
     */
    List<BaseFragment> fragments;
    /**
     * Set once by onPageSelected and never reset within this fragment instance.
     */
    private boolean pageLoaded=false;

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_list_view;
    }

    @Override
    protected void initData() {
        // Must come before getFragments is called on the next line, because the pages are built
        // with schoolId.
        QtAnchorInSchoolListFragment.inject(this);
        // The adapter pairs page i with title i.
        RankingListAdapter rankingListAdapter = new RankingListAdapter(getChildFragmentManager(), getFragments(), createTabTitles());
        vpMain.setAdapter(rankingListAdapter);
        sptRankingTitleTitle.setViewPager(vpMain);
        sptRankingTitleTitle.setOnPageChangedListener(this);
    }



    private List<String> createTabTitles() {
        List<String> titles = new ArrayList<>();
        // Index 0 is the weekly title and index 1 the daily title, matching the order of the pages
        // in getFragments.
        titles.add("周榜");
        titles.add("日榜");
        return titles;

    }

    /**
     * Built once and cached for the adapter; onPageSelected asks the adapter for the page the
     * pager holds. schoolId 0 gives an empty list and no pages.
     */
    private List<BaseFragment> getFragments() {
        if(fragments==null){
            fragments = new ArrayList<>();
            if(schoolId==0){
                return fragments;
            }
            // These tab strings must match exactly the values that AnchorDayAndWeekListFragment
            // compares in initData and loadCurrentTab; any other spelling loads nothing.
            AnchorDayAndWeekListFragment weekListFragment= QtAnchorDayAndWeekListFragment.builder().withTab("主播学校榜周榜").withSchoolId(schoolId).createFragment();
            fragments.add(weekListFragment);
            AnchorDayAndWeekListFragment dayListFragment=QtAnchorDayAndWeekListFragment.builder().withTab("主播学校榜日榜").withSchoolId(schoolId).createFragment();
            fragments.add(dayListFragment);
        }
        return fragments;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the first page selection triggers a load of that tab
        if(!pageLoaded){
            // Every page of the pager is an AnchorDayAndWeekListFragment.
            AnchorDayAndWeekListFragment anchorDayAndWeekListFragment = (AnchorDayAndWeekListFragment) vpMain.getAdapter().instantiateItem(vpMain, position);
            // For example, if position 1 is the first page selected, the daily page calls
            // loadSchoolDayList(schoolId), and later selections do nothing.
            anchorDayAndWeekListFragment.loadCurrentTab();
            pageLoaded=true;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
