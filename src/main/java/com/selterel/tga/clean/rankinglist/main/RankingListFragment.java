/*
 * Shows a nested pager of two child list fragments, "周榜" then "日榜". Their type depends on the tab
 * string passed through QtRankingListFragment: "主播" gives anchor lists and "校园" gives school
 * lists. initData injects tab first, then builds the child adapter, attaches the tab layout and
 * listens for page changes. On page selection, loadPage asks the selected child to load, at most
 * once per list type, guarded by flags. loadAnchorTab is called by the activity to refresh the
 * weekly anchor child one time.
 */
package com.selterel.tga.clean.rankinglist.main;

import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.QtAnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.schoollist.QtSchoolDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.schoollist.SchoolDayAndWeekListFragment;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

public class RankingListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vpMain)
    ViewPager vpMain;

    @BindView(R.id.sptRankingTitleTitle)
    SimplePagerTabLayout sptRankingTitle;

    // Each list is loaded only on the first page selection
    private boolean anchorPageLoaded = false;

    private boolean schoolPageLoaded = false;

    /**
     * Separate from anchorPageLoaded; it guards only the call that loadAnchorTab makes on the
     * first child.
     */
    private boolean anchorTabLoaded = false;

    @QtInject
    String tab;
    List<BaseFragment> fragments;

    @Override
    protected void initData() {
        // Must come before getFragments, which reads tab to decide which child fragment type to
        // build.
        QtRankingListFragment.inject(this);
        // The child fragment manager makes the nested pages belong to this fragment rather than to
        // the activity.
        RankingListAdapter adapter = new RankingListAdapter(getChildFragmentManager(), getFragments(), getTitles());
        vpMain.setAdapter(adapter);
        sptRankingTitle.setViewPager(vpMain);
        sptRankingTitle.setOnPageChangedListener(this);
    }

    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("周榜");
        titles.add("日榜");
        return titles;
    }

    private List<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            // Any tab other than these two leaves the list empty, so the pager has zero pages.
            if (tab.equals("主播")) {
                fragments.add(QtAnchorDayAndWeekListFragment.builder().withTab("周榜").createFragment());
                fragments.add(QtAnchorDayAndWeekListFragment.builder().withTab("日榜").createFragment());
            } else if (tab.equals("校园")) {
                fragments.add(QtSchoolDayAndWeekListFragment.builder().withTab("周榜").build());
                fragments.add(QtSchoolDayAndWeekListFragment.builder().withTab("日榜").build());
            }
        }
        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_list_view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        loadPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void loadPage(int position) {
        // Without an injected tab there is no known child type to cast to, so nothing is loaded.
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        if (tab.equals("主播")) {
            // One flag covers both positions: after either page loads, selecting the other page
            // does not load it here.
            if (!anchorPageLoaded) {
                ((AnchorDayAndWeekListFragment) vpMain.getAdapter().instantiateItem(vpMain, position)).loadCurrentTab();
                anchorPageLoaded = true;
            }
        } else if (tab.equals("校园")) {
            if (!schoolPageLoaded) {
                ((SchoolDayAndWeekListFragment) vpMain.getAdapter().instantiateItem(vpMain, position)).loadData();
                schoolPageLoaded = true;
            }
        }
    }

    /**
     * Always targets position 0, the "周榜" child, whichever page is showing; instantiateItem hands
     * back the child the pager already holds. Any title other than "主播" does nothing.
     */
    public void loadAnchorTab(String tabTitle) {
        if ("主播".equals(tabTitle) && !anchorTabLoaded) {
            ((AnchorDayAndWeekListFragment) vpMain.getAdapter().instantiateItem(vpMain, 0)).refreshWeekly();
            anchorTabLoaded = true;
        }
    }
}
