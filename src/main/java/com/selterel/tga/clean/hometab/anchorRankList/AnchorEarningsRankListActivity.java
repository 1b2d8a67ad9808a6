/*
 * Hosts the daily and weekly earnings pages in a ViewPager under a tab strip. initData builds the
 * pager adapter with titles from the daily_weekly_array resource, attaches it to the pager, then
 * links the tab layout and selects the first tab. The views must already be bound before initData
 * runs.
 */
package com.selterel.tga.clean.hometab.anchorRankList;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

@Deprecated
public class AnchorEarningsRankListActivity extends DaggerActiviy<ActivityComponent>{

    AnchorEarningsViewPagerAdapter adapter;

    @BindView(R.id.simpleRoundedTabLayout)
    SimplePagerTabLayout mSimplePagerTabLayout;

    @BindView(R.id.earningsViewPager)
    ViewPager mViewPager;
    @Override
    public String getClassName() {
        // Returns an empty class name to the base activity.
        return "";
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_anchor_earnings_rank_list);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // The string array is passed as the varargs titles, and the adapter shows them in array
        // order.
        adapter=new AnchorEarningsViewPagerAdapter(getSupportFragmentManager(),getResources().getStringArray(R.array
                .daily_weekly_array));
        mViewPager.setAdapter(adapter);
        // The tabs are linked only after the pager has its adapter, so they can read the page
        // titles.
        mSimplePagerTabLayout.setViewPager(mViewPager);
        mSimplePagerTabLayout.setCurrentItem(0);
    }

}
