/*
 * Hosts the entertainment tab: a pager whose first page is a shared entertainment home fragment
 * and whose other pages are stream lists built from each tab's id and sort order. initPages starts
 * from the total tab, asks EntertainmentTabLoader for the rest and appends the parsed tabs. Only
 * when loading completes is the adapter created and attached, so pagerAdapter is null until then.
 * loadData and network-change events reload only the home page, and reselection scrolls the
 * current page to the top.
 */
package com.selterel.tga.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.View;

import com.selterel.basedomain.entity.TabItem;
import com.selterel.tga.R;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.clean.hometab.allsteam.QtAllStreamFragment;
import com.selterel.tga.data.tabs.EntertainmentTabLoader;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.view.toolbar.ToolView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabEntertainmentPageFragment extends SwipeTabPagerFragment {

    private final String tag = TabEntertainmentPageFragment.class.getName();
    private EntertainmentPageFragment homePageFragment;
    private EntertainmentPagerAdapter pagerAdapter;
    /**
     * Set in onResume and cleared in onPause; network-change events are ignored while it is false.
     */
    private boolean resumed = false;

    private TabItem totalTabItem;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setPageName(tag);
        initPages();
    }

    private void initPages() {
        homePageFragment = new EntertainmentPageFragment(); //首页
        // The home page gets this fragment as its filter.
        homePageFragment.setFilter(this);
        tabItems = new ArrayList<>();
        totalTabItem = TabItem.newTotalTabItem();
        tabItems.add(totalTabItem);
        EntertainmentTabLoader.load(new RxRunnable.SimpleLoadDataListener() {
            @Override
            public void onSuccessLoad(Object content) {
                // The loader hands its content over as an Object, which is cast to the raw tab
                // string before parsing.
                addTabs((String) content);
            }

            public void addTabs(String content) {
                List<TabItem> temp = EntertainmentTabLoader.parseTabs(content);
                if (temp != null) {
                    // Parsed tabs are appended after the total tab; a null parse result leaves
                    // only the total tab.
                    tabItems.addAll(temp);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // If the fragment was detached or its view destroyed before loading finished, no
                // adapter is attached and pagerAdapter stays null.
                if (!isAdded() || getView() == null) {
                    return;
                }
                pagerAdapter = new EntertainmentPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
            }
        });
    }

    /**
     * Reloads only the home page, and only while it is attached.
     */
    protected void loadData() {
        if (homePageFragment != null && homePageFragment.isAdded()) {
            homePageFragment.onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The offline toast appears on every resume while AppConfig reports no network.
        if (!AppConfig.networkAvailable) {
            ToastUtil.showToast(getString(R.string.net_error));
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void setTabs(List<TabItem> tabs) {
        if (tabItems == null || tabs == null) {
            return;
        }
        // The total tab is inserted at the front of the caller's list before comparing, so an
        // unchanged list causes no rebuild.
        tabs.add(0, totalTabItem);
        if (!tabItems.equals(tabs)) {
            tabItems.clear();
            tabItems.addAll(tabs);
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
    }

    public void onTabReselected() {
        // Does nothing until the tab load has completed and the adapter exists.
        if (pagerAdapter == null) {
            return;
        }
        int index = viewPager.getCurrentItem();
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, index);
        // Only pages implementing ToolView.ToolListener are scrolled to the top; other pages
        // ignore reselection.
        if (fragment != null && fragment instanceof ToolView.ToolListener) {
            ((ToolView.ToolListener) fragment).onScrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event) {
        if (event == null || !resumed) {
            return;
        }
        // Types 1 to 4 reload the home page; any other type is ignored.
        switch (event.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
                loadData();
                break;
        }
    }


    private class EntertainmentPagerAdapter extends FragmentStatePagerAdapter {

        public EntertainmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TabItem tabItem = tabItems.get(position);
            String template = tabItem.getTemplate();
            // A tab with the "temp_total" template maps to the one home page instance; every other
            // tab gets a new stream fragment configured with its id and sortby.
            if ("temp_total".equals(template)) {
                return homePageFragment;
            }
            return QtAllStreamFragment.getBuilder().withHrefTarget(tabItem.getId()).withSortBy(tabItem.getSortby()).createFragment();
        }

        @Override
        public int getCount() {
            return tabItems == null ? 0 : tabItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the home page reports POSITION_UNCHANGED, so the other pages are rebuilt after
            // notifyDataSetChanged.
            if (object instanceof EntertainmentPageFragment) {
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).getName();
        }
    }
}
