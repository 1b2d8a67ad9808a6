/*
 * Shows three swipeable discovery pages in a ViewPager with a tab strip, starting on the middle
 * page. Titles and fragments are built in matching order and handed to one TabDiscoverHomeAdapter,
 * which the pager and strip share. On each page change the listener stores that page's analytics
 * name in className and reports a click; the third page also gets onTabSelected when it is a list
 * fragment. getClassName hands the name to the base class but returns null on its first call.
 */
package com.selterel.tga.clean.hometab.tabdiscover;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.lbs.QtLbsTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.newest.NewTabFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.config.AppMode;

import java.util.ArrayList;
import java.util.List;

public class TabDiscoverHomeFragment extends DaggerFragment<AppComponent> implements BaseView {


    @BindView(R.id.sptTitle)
    StripPagerTabLayout sptTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    TabDiscoverHomeAdapter adapter;

    /**
     * Makes only the first getClassName call return null; it stays false after that.
     */
    boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_discover;
    }

    @Override
    protected void initData() {
        adapter = new TabDiscoverHomeAdapter(getChildFragmentManager(), getFragments(),
                getTitles());
        viewpager.setAdapter(adapter);
        // A limit of three on each side keeps all three pages alive while swiping.
        viewpager.setOffscreenPageLimit(3);
        sptTitle.setViewPager(viewpager);
        // Index 1 matches the hot name getClassName falls back to.
        viewpager.setCurrentItem(1);
        sptTitle.setVisibleTabCount(3);
        sptTitle.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                // adapter.getFragment returns null for positions past the list, and null fails the
                // instanceof check.
                if (position == 2 && adapter.getFragment(position) instanceof MvpListFragment) {
                    ((MvpListFragment) adapter.getFragment(position)).onTabSelected();
                }

                // Index 0 maps to the nearby config, 1 to hot and 2 to newest; each config's first
                // element doubles as the page name.
                if (position == 0) {
                    className = Analytics.ClickReporterConfig.NEARBY[0];
                    Analytics.reportClick(Analytics.ClickReporterConfig.NEARBY, "");
                } else if (position == 1) {
                    className = Analytics.ClickReporterConfig.HOT[0];
                    Analytics.reportClick(Analytics.ClickReporterConfig.HOT, "");
                } else if (position == 2) {
                    className = Analytics.ClickReporterConfig.NEWEST[0];
                    Analytics.reportClick(Analytics.ClickReporterConfig.NEWEST, "");
                }

            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public String getClassName() {
        if (className == null) {
            className = Analytics.ClickReporterConfig.HOT[0];
        }
        // Calls yield null first, then the stored name: e.g. null, then HOT[0], then whatever the
        // listener last stored.
        if (isFirstLoad) {
            isFirstLoad = false;
            return null;
        }
        return className;
    }

    @Override public void onResume() {
        super.onResume();
        // Passes the activity and true to TabDiscoverHelper on every resume.
        TabDiscoverHelper.onPageResume(activity, true);
    }

    private List<String> getTitles() {
        List<String> fragmentTitles = new ArrayList<>();
        // This order must match getFragments, because the adapter pairs titles and pages by index.
        fragmentTitles.add("附近");
        fragmentTitles.add("最热");
        fragmentTitles.add("最新");
        return fragmentTitles;
    }

    private List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The first page is made through QtLbsTabFragment's builder; the other two use plain
        // constructors and carry no arguments.
        fragments.add(QtLbsTabFragment.getInstance().build());
        fragments.add(new HotTabFragment());
        fragments.add(new NewTabFragment());
        return fragments;
    }

    @Override public int getInvalidId() {
        return AppMode.StatusBarColors.DEFAULT;
    }
}
