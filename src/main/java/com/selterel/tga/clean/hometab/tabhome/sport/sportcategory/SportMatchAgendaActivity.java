/*
 * Tabbed schedule screen: page 0 shows all leagues and each later page shows one league from
 * TabTitleData. Tab names and league ids come from the launch intent through
 * QtSportMatchAgendaActivity.injectArgs. Without them they are loaded by the presenter, which
 * answers through onSportTabLoaded or onSportTabFailed. Both paths set up the tabs and flip the
 * ViewSwitcher to its next child exactly once. The static currentTabIndex is shared with the
 * static pager adapter to mark which page starts selected. Tab selections are sent to Analytics
 * with the page's league id.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.SportTab;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.report.Analytics;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SportMatchAgendaActivity extends MvpActivity implements SportMatchAgendaFragment.TitleListener, SportMatchListView {

    @Inject
    SportMatchAgendaPresenter presenter;

    @BindView(R.id.sportScheduleViewPager)
    ViewPager mSportScheduleViewPager;
    @BindView(R.id.sportAgendaViewSwitcher)
    ViewSwitcher sportAgendaViewSwitcher;
    @BindView(R.id.sportTabLayout)
    TabLayout sportTabLayout;

    private SportScheduleViewPagerAdapter pagerAdapter;

    /**
     * Parallel lists: name.get(i) and leagueId.get(i) describe pager page i + 1, because page 0 is
     * the fixed "all" page.
     */
    TabTitleData tabTitleData;
    
    private TextView weekTitleView;

    /**
     * Package-private, with default values, so injectArgs can overwrite them when the intent
     * supplies them.
     */
    int tabIndex = 0;
    String weekDurationTime = "";

    //标识当前比赛界面选中的tab页
    private static int currentTabIndex;

    /**
     * Once a non-empty week title has been shown, later calls to setWeekTitle are ignored.
     */
    private boolean weekTitleSet = false;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    /**
     * Index 0 is the "all" page and is reported with league id "0". For index 2 with leagueId
     * ["10","20"], this reports "20". A list that is too short or null falls back to "0".
     */
    private void reportTabSelected(int index) {
        if (index == 0) {
            trackTabSelected(index, "0");
        } else {
            String leagueId = "0";
            if (tabTitleData.leagueId != null && tabTitleData.leagueId.size() >= index) {
                leagueId = tabTitleData.leagueId.get(index - 1);
            }
            trackTabSelected(index, leagueId);
        }
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_sport_schedule);
    }

    @Override
    protected void initData(Bundle bundle) {
        weekTitleView = (TextView) findViewById(R.id.weekTitleTv);
        // Arguments must be injected before the week title and tabs are read, because both depend
        // on the fields it fills.
        QtSportMatchAgendaActivity.injectArgs(this);
        setWeekTitle(weekDurationTime);

        pagerAdapter = new SportScheduleViewPagerAdapter(getSupportFragmentManager());
        mSportScheduleViewPager.setAdapter(pagerAdapter);
        if (tabTitleData != null && tabTitleData.name != null) {
            // The limit is one more than the league count, so every page, including "all", stays
            // alive once created.
            mSportScheduleViewPager.setOffscreenPageLimit(tabTitleData.name.size() + 1);
        }

        if (tabTitleData != null) {
            // currentTabIndex is set before setupTabs so the adapter's first getItem calls already
            // know which page starts selected.
            currentTabIndex = tabIndex;
            reportTabSelected(tabIndex);

            setupTabs(tabTitleData);
            // The tab count is name.size() + 1, so size >= tabIndex is exactly the valid range.
            // For example, 3 names allow indices 0 to 3.
            if (tabTitleData.name != null && tabTitleData.name.size() >= tabIndex) {
                mSportScheduleViewPager.setCurrentItem(tabIndex,false);
            } else {
                mSportScheduleViewPager.setCurrentItem(0, false);
            }
            sportAgendaViewSwitcher.showNext();
        } else {
            // The ViewSwitcher is left on its first child until one of the presenter callbacks
            // runs.
            presenter.loadTabData();
        }
    }

    private void setWeekTitle(String weekDurationTime) {
        if (weekTitleView != null && !weekTitleSet) {
            if (!TextUtils.isEmpty(weekDurationTime)) {
                weekTitleView.setVisibility(View.VISIBLE);
                // The character "至" in the range text is replaced by "-" before display.
                weekDurationTime = weekDurationTime.replaceAll("至", "-");
                weekTitleView.setText(weekDurationTime);
                weekTitleSet = true;
            } else {
                // An empty title hides the view, but only while no title has been set.
                if (weekTitleView.getVisibility() == View.VISIBLE) {
                    weekTitleView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupTabs(TabTitleData tabTitleData) {
        pagerAdapter.setTabTitleData(tabTitleData);
        // setupWithViewPager installs its own tab listener. The one set next replaces it with a
        // ViewPagerOnTabSelectedListener, which still moves the pager and also reports analytics.
        sportTabLayout.setupWithViewPager(mSportScheduleViewPager);
        sportTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mSportScheduleViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // This reads the setupTabs parameter, not the field. After setupTabs(null), tab
                // selections are not reported.
                if (tabTitleData != null) {
                    int index = tab.getPosition();
                    reportTabSelected(index);
                }
            }
        });
    }

    private void trackTabSelected(int index, String leagueId) {

        // A league id that does not parse as an integer is labelled 0. The raw string is still
        // passed as the first argument to trackEvent.
        int labelLeagueId = 0;
        try {
            labelLeagueId = Integer.parseInt(leagueId);
        } catch (Exception e) {
        }
        // For example, league "20" at index 2 gives
        // {"label":"sports_tab","matchid":20,"selectindex":2}.
        String label = String.format(Locale.CHINA, "{\"label\":\"sports_tab\",\"matchid\":%d,\"selectindex\":%d}", labelLeagueId, index);

        Analytics.trackEvent(leagueId, Analytics.Pages.SPORT_SCHEDULE, label);
    }

    public SportMatchAgendaPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSportTabLoaded(SportTab tab) {
        // With no tab names, only the single "all" page exists, so the index is forced to 0.
        if (tab == null || tab.getNames() == null) {
            currentTabIndex = 0;
            setupTabs(null);
            mSportScheduleViewPager.setCurrentItem(0, false);
        } else {
            // Tabs loaded from the server replace any data from the intent. The tabIndex passed in
            // at launch is still used as the initial page.
            tabTitleData = new TabTitleData(tab.getNames(), tab.getLeagueId());
            currentTabIndex = tabIndex;
            setupTabs(tabTitleData);
            mSportScheduleViewPager.setCurrentItem(tabIndex, false);
        }
        sportAgendaViewSwitcher.showNext();
    }

    @Override
    public void onSportTabFailed() {
        currentTabIndex = 0;
        setupTabs(null);
        mSportScheduleViewPager.setCurrentItem(0, false);
        sportAgendaViewSwitcher.showNext();
    }

    /**
     * Serializable so it can be carried inside QtSportMatchAgendaActivity.ArgsData as an intent
     * extra.
     */
    public static class TabTitleData implements Serializable {

        public List<String> name;
        public List<String> leagueId;

        public TabTitleData(List<String> tabData, List<String> leagueId) {
            this.name = tabData;
            this.leagueId = leagueId;
        }
    }

    @Override
    public void onTitleChanged(String title) {
        setWeekTitle(title);
    }

    public static class SportScheduleViewPagerAdapter extends FragmentStatePagerAdapter {

        TabTitleData tabTitleData;
        public SportScheduleViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String[] args = getPageArgs(position);
            // The third argument is true only for the page that matches the shared
            // currentTabIndex.
            return SportMatchAgendaFragment.newInstance(args[0], args[1], position == currentTabIndex);
        }

        private String[] getPageArgs(int position) {
            String leagueId, leagueName;
            if (position == 0) {
                leagueName = "全部";
                leagueId = "0";
            } else {
                // Page positions above 0 map one place lower in both lists. Position 2 reads index
                // 1 from each.
                leagueId = tabTitleData.leagueId.get(position - 1);
                leagueName = tabTitleData.name.get(position - 1);
            }
            return new String[]{leagueId, leagueName};
        }

        @Override
        public int getCount() {
            // Null data gives just the "all" page. Otherwise the count is one page per league plus
            // "all".
            return tabTitleData == null || tabTitleData.name == null ? 1 : tabTitleData.name.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0 || tabTitleData == null || tabTitleData.name == null)
                return "全部";
            // A null league name is shown as an empty title instead of null.
            if (tabTitleData.name.get(position - 1) == null) return "";
            return tabTitleData.name.get(position - 1);
        }

        public void setTabTitleData(TabTitleData tabTitleData) {
            this.tabTitleData = tabTitleData;
            // notifyDataSetChanged makes the pager read getCount and the page titles again for the
            // new data.
            notifyDataSetChanged();
        }
    }
}
